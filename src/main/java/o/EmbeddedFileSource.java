package o;

public interface EmbeddedFileSource {
    /**
     * Looks up an embedded file by name and delivers it through an AsyncResult.
     */
    AsyncResult<EmbeddedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean includeAll);
}
