/*
 * Mutable holder for a file, its mode and its references, starting in DEFAULT mode with no
 * references.
 */
package o;

import java.io.File;
import java.util.ArrayList;

public final class FileState {
    File file;
    FileMode mode;
    ArrayList<FileReference> references;

    public FileState() {
        FileMode defaultMode = FileMode.DEFAULT;
        this.mode = defaultMode;
        this.references = new ArrayList<>();
    }
}
