/*
 * Supplies File locations for cache, files, no-backup, code-cache and external directories.
 */
package o;

import java.io.File;

public interface PathProvider {
    File getCacheDir();

    File getFilesDir();

    File getNoBackupFilesDir();

    File getCodeCacheDir();

    File getExternalCacheDir();

    File getExternalFilesDir();
}
