/*
 * Singleton FilenameFilter that ignores the directory argument and decides each name with
 * FileNameChecker.isAcceptedFileName.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public static final FileNameFilter INSTANCE = new FileNameFilter();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private FileNameFilter() {
    }

    @Override
    public final boolean accept(File file, String name) {
        return FileNameChecker.isAcceptedFileName(name);
    }
}
