package o;

public interface EmbeddedFileSource {
    /**
     * Looks up an embedded file by name and delivers it through a Maybe.
     */
    io.reactivex.Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(String fileName, boolean includeAll);
}
