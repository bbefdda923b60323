package app;

import java.io.File;

/**
 * A document's checkpoint: the file that holds its unsaved changes.
 */
public final class DocumentCheckpoint {
    public final File file;

    public DocumentCheckpoint(File file) {
        this.file = file;
    }
}
