package o;

/*
 * Obfuscator runtime: the working state of app.AttributeStrategy.Key's hidden-string
 * routine, with only what that routine uses. Its table is empty in this tree, so decodeChars finds
 * nothing; nothing is decoded here.
 */
public final class FileExtKt$canReadSafe$1 {
    public int position;
    public int seed;

    public static char[] decodeChars(long key, char[] input, int offset) {
        throw new IllegalStateException("hidden text " + offset + " is not in the table");
    }
}
