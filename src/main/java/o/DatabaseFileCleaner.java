/*
 * Closes an SQLCipher database and then deletes its file from disk.
 */
package o;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseFileCleaner implements DatabaseCloser {
    @Override // o.DatabaseCloser
    public final void close(SQLiteDatabase database) {
        String path;
        if (database.isOpen()) {
            // A failure to close is ignored, so the file deletion below is still attempted.
            try {
                database.close();
            } catch (Exception e) {
            }
        }
        path = database.getPath();
        // In-memory databases and blank paths have no file to delete, and errors from delete are
        // ignored as well.
        if (!path.equalsIgnoreCase(":memory:") && path.trim().length() != 0) {
            try {
                new File(path).delete();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
