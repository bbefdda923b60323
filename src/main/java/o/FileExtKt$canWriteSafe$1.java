package o;

/*
 * Obfuscator runtime: the counter of isItemPrefetchEnabled's hidden-string routine, with
 * only the field that routine uses. Nothing is decoded here.
 */
public final class FileExtKt$canWriteSafe$1 {
    public int read;
}
