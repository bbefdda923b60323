/*
 * Strategy for disposing of an SQLCipher database once it is no longer needed.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseCloser {
    void close(SQLiteDatabase database);
}
