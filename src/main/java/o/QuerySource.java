/*
 * Source of raw SQLCipher queries that takes a cursor factory and selection arguments, and that
 * can be closed.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface QuerySource {
    void close();

    net.sqlcipher.Cursor rawQuery(SQLiteDatabase.CursorFactory factory, String[] selectionArgs);
}
