package o;

/*
 * Obfuscator runtime: the working state of app.AttributeStrategy's hidden-string routine,
 * with only the fields that routine uses. Nothing is decoded here.
 */
public final class FileExtKt$isFileSafe$1 {
    public int position;
    public char current;
}
