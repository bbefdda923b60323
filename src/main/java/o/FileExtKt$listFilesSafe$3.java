package o;

/*
 * Obfuscator runtime: made where a stored pair of values disagrees, with the two values
 * and a code; the check that makes it stays in force, and nothing here passes it.
 */
public final class FileExtKt$listFilesSafe$3 {
    public final int actual;
    public final int expected;
    public final int code;

    public FileExtKt$listFilesSafe$3(int actual, int expected, int code) {
        this.actual = actual;
        this.expected = expected;
        this.code = code;
    }
}
