/*
 * Abstraction over a SQLite database connection that extends Closeable. It covers transaction
 * control, Cursor queries that can optionally be cancelled, raw SQL execution with or without
 * bound arguments, and compiled statements. It also reports the database path, write-ahead logging
 * status and attached databases as name pairs.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface Database extends Closeable {
    boolean inTransaction();

    boolean isOpen();

    Cursor query(androidx.sqlite.db.SupportSQLiteQuery query);

    void beginTransaction();

    Cursor queryCancellable(androidx.sqlite.db.SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String sql);

    void endTransaction();

    void executeWithArgs(String sql, Object[] bindArgs) throws SQLException;

    List<Pair<String, String>> getAttachedDatabases();

    void execute(String sql) throws SQLException;

    androidx.sqlite.db.SupportSQLiteStatement compileStatement(String sql);

    void setTransactionSuccessful();

    boolean isWriteAheadLoggingEnabled();

    void beginTransactionNonExclusive();

    String getPath();
}
