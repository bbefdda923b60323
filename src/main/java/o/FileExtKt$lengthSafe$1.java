package o;

/*
 * Obfuscator runtime: the working state of ListNavPresenter's hidden-string routine,
 * with only the fields that routine uses. Nothing is decoded here.
 */
public final class FileExtKt$lengthSafe$1 {
    public int AudioAttributesCompatParcelizer;
    public int IconCompatParcelizer;
}
