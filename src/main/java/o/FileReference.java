package o;

import java.io.File;

/** One reference that a FileState keeps to a file. */
public final class FileReference {
    public final File file;

    public FileReference(File file) {
        this.file = file;
    }
}
