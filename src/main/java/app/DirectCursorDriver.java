/*
 * Builds a cursor over one fixed SQL string against one SQLCipher database each time a query
 * method is called. Both query paths follow the same steps. They create an SQLiteQuery and hand it
 * the arguments. Then they either wrap the query in a QueryCursor or take a cursor from the
 * supplied factory. The latest cursor is kept in a field until releaseCursor clears it.
 */
package app;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQuery;

public final class DirectCursorDriver implements CursorDriver {
    private SQLiteDatabase database;
    private DatabaseCursor cursor;
    private String sql;
    private String label;

    public DirectCursorDriver(SQLiteDatabase db, String s, String l) {
        this.database = db;
        this.label = l;
        this.sql = s;
    }

    /**
     * The whole args array goes to the query in one call, whereas query passes each selection
     * argument separately by position.
     */
    public final DatabaseCursor rawQuery(SQLiteDatabase.AudioAttributesCompatParcelizer factory, Object[] args) {
        SQLiteQuery query = new SQLiteQuery(this.database, this.sql, args);
        try {
            query.AudioAttributesCompatParcelizer(args);
            if (factory == null) {
                this.cursor = new QueryCursor(this.database, this, query);
            } else {
                this.cursor = factory.AudioAttributesCompatParcelizer();
            }
            // The cursor now owns the query, so it must not be closed here.
            query = null;
        } finally {
            if (query != null) {
                query.close();
            }
        }

        return this.cursor;
    }

    @Override
    public final DatabaseCursor query(SQLiteDatabase.AudioAttributesCompatParcelizer factory, String[] selectionArgs) {
        SQLiteQuery query = new SQLiteQuery(this.database, this.sql, selectionArgs);
        try {
            int argCount;
            int i;
            // A null selectionArgs counts as zero arguments, so the loop does not run and the
            // query stays as created.
            if (selectionArgs == null) {
                argCount = 0;
            } else {
                argCount = selectionArgs.length;
            }

            // Bind indexes are 1-based.
            for (i = 0; i < argCount; ++i) {
                query.read(i + 1, selectionArgs[i]);
            }

            // Without a factory, the driver passes itself to QueryCursor together with the
            // database and the query.
            if (factory == null) {
                this.cursor = new QueryCursor(this.database, this, query);
            } else {
                this.cursor = factory.AudioAttributesCompatParcelizer();
            }
            // This line runs only if creating the cursor did not throw. If creation throws, the
            // local is still set and the finally block closes the query.
            query = null;
        } finally {
            if (query != null) {
                query.close();
            }

        }

        return this.cursor;
    }

    @Override
    public final void releaseCursor() {
        // Only the reference to the last cursor is dropped; the cursor is not closed here.
        this.cursor = null;
    }

    @Override
    public final String toString() {
        return "SQLiteDirectCursorDriver: " + this.sql;
    }
}
