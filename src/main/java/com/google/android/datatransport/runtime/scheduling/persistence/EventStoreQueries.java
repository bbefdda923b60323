/*
 * Groups stateless singleton callbacks used by an SQLite event store. They cover a cursor step, a
 * query for transport contexts that still have events, handlers that turn lock and open timeouts
 * into SynchronizationException, and two schema migrations that must run in order, since the
 * second alters a table the first creates. Attributes holds index constants and two resource-id
 * arrays.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;

public final class EventStoreQueries implements SQLiteEventStore.Function {
    public static final EventStoreQueries INSTANCE = new EventStoreQueries();

    private EventStoreQueries() {
    }

    @Override
    public final Object apply(Object o) {
        // Yields the Boolean from moveToNext: false on an empty cursor or after the last row, so
        // callers can use it as a loop condition.
        return ((Cursor) o).moveToNext();
    }

    public static final class ContextsQuery implements SQLiteEventStore.Function {
        public static final ContextsQuery INSTANCE = new ContextsQuery();

        private ContextsQuery() {
        }

        @Override
        public final Object apply(Object o) {
            // The join gives one row per matching event, so a context with three events would
            // appear three times without distinct; contexts with no events are left out. The empty
            // argument array matches the query's lack of placeholders.
            return (List) SQLiteEventStore.tryWithCursor(((SQLiteDatabase) o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorMappers.TRANSPORT_CONTEXTS);
        }
    }

    public static final class LockTimeoutHandler implements SQLiteEventStore.Function {
        public static final LockTimeoutHandler INSTANCE = new LockTimeoutHandler();

        private LockTimeoutHandler() {
        }

        @Override
        public final Object apply(Object o) {
            Throwable th = (Throwable) o;
            // Never returns normally: the lock failure is always rethrown with the original
            // throwable kept as its cause.
            throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
        }
    }

    public static final class OpenDbHandler implements SQLiteEventStore.Function {
        public static final OpenDbHandler INSTANCE = new OpenDbHandler();

        private OpenDbHandler() {
        }

        @Override
        public final Object apply(Object o) {
            Throwable th = (Throwable) o;
            // Same pattern as the lock handler, but for a failure to open the database.
            throw new SynchronizationException("Timed out while trying to open db.", th);
        }
    }

    public static final class CreateSchema implements SchemaManager.Migration {
        public static final CreateSchema INSTANCE = new CreateSchema();

        private CreateSchema() {
        }

        @Override
        public final void upgrade(SQLiteDatabase database) {
            // Deleting a transport context or an event cascades to its events and metadata rows,
            // as long as the connection enforces foreign keys.
            database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
            database.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL,FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
            // SQLite resolves foreign keys when rows are written, so events may reference this
            // table even though it is created after events.
            database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
            database.execSQL("CREATE INDEX events_backend_id on events(context_id)");
            // Allows at most one context per backend and priority pair; a second insert of the
            // same pair fails.
            database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)");
        }
    }

    public static final class AddExtrasColumn implements SchemaManager.Migration {
        public static final AddExtrasColumn INSTANCE = new AddExtrasColumn();

        private AddExtrasColumn() {
        }

        @Override
        public final void upgrade(SQLiteDatabase database) {
            // The new column is nullable, so rows that already exist get null extras.
            database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
            // The wider unique index is built before the old one is dropped, so uniqueness is
            // enforced at every step; existing rows already satisfy it because they were unique on
            // the first two columns.
            database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
            // Dropping the narrower index is what lets one backend and priority pair repeat with
            // different extras.
            database.execSQL("DROP INDEX contexts_backend_priority");
        }
    }

    /**
     * Indexes 0 to 8 all fall within STATE_IDS, which has nine entries, and within MEDIA_IDS,
     * which has fifteen; both arrays are in ascending order.
     */
    public static final class Attributes {
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_0 = 0;
        public static final int INDEX_7 = 7;
        public static final int INDEX_8 = 8;
        public static final int INDEX_2 = 2;
        public static final int INDEX_1 = 1;
        public static final int[] STATE_IDS = {16842948, 16842964, 2130968744, 2130969016, 2130969413, 2130969805, 2130969912, 2130969946, 2130969947};
        public static final int[] MEDIA_IDS = {16842901, 16842904, 16842964, 2130968792, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969266, 2130969866, 2130969867, 2130970084, 2130970095};
    }
}
