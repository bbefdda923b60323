/*
 * Exposes an encrypted SQLCipher database through SupportOpenHelper by delegating to a
 * SqlCipherDatabaseHelper built from the configuration. The passphrase array is held here and
 * passed on every open. After a successful open it may be zeroed in place, so a later failed open
 * checks for an all-zero passphrase to give a clearer error. Journal-mode changes and close lock
 * the same helper. A journal-mode request is stored as deferred while the database is closed or
 * read-only.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class SqlCipherOpenHelper implements SupportOpenHelper {
    private DatabaseOpenHelper databaseHelper;
    private byte[] passphrase;
    private final boolean clearPassphrase;

    SqlCipherOpenHelper(SupportOpenHelper.Configuration configuration, byte[] passphrase, DatabaseHooks.Hook hook, boolean clearPassphrase) {
        SQLiteDatabase.write(configuration.context);
        this.passphrase = passphrase;
        this.clearPassphrase = clearPassphrase;
        // No cursor factory is supplied, and the schema version comes from the configuration's
        // callback.
        this.databaseHelper = new SqlCipherDatabaseHelper(configuration.context, configuration.name, (net.sqlcipher.database.SQLiteDatabase.AudioAttributesCompatParcelizer)null, configuration.callback.version, hook, configuration);
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseHelper.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        DatabaseOpenHelper helper = this.databaseHelper;
        // Locking the helper keeps the mode check and switch consistent with close(), which locks
        // the same object.
        synchronized(helper) {
            if (this.databaseHelper.writeAheadLoggingEnabled != enabled) {
                int flag = 0;
                if (this.databaseHelper.database != null && (this.databaseHelper.database.mNativeHandle != 0L)) {
                    // the journal mode can only be switched on a database that is not read-only
                    if ((this.databaseHelper.database.AudioAttributesCompatParcelizer & 1) == 1) {
                        flag = 1;
                    }
                    if (flag == 0) {
                        if (enabled) {
                            this.databaseHelper.database.MediaBrowserCompat$SearchResultReceiver();
                        } else {
                            // A nonzero hold count on this lock is taken as an open transaction,
                            // during which write-ahead logging may not be turned off.
                            if (this.databaseHelper.database.IconCompatParcelizer.getHoldCount() > 0) {
                                flag = 1;
                            }
                            if (flag != 0) {
                                throw new IllegalStateException("Write Ahead Logging cannot be disabled while in a transaction");
                            }
                            // DELETE restores the rollback journal in place of the write-ahead
                            // log.
                            this.databaseHelper.database.AudioAttributesCompatParcelizer("PRAGMA journal_mode = DELETE;");
                        }
                        this.databaseHelper.writeAheadLoggingEnabled = enabled;
                    } else {
                        // A read-only database keeps the request for later instead of failing.
                        this.databaseHelper.deferredWriteAheadLogging = enabled;
                    }
                } else {
                    // applied once the database gets opened
                    this.databaseHelper.deferredWriteAheadLogging = enabled;
                }

            }
        }
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        SupportDatabase database;
        try {
            database = this.databaseHelper.getWritableDatabase(this.passphrase);
        } catch (SQLiteException e) {
            // A null passphrase skips the check, and the original error is rethrown.
            if (this.passphrase != null) {
                int length = this.passphrase.length;
                boolean cleared = true;

                // an all-zero passphrase has already been wiped after an earlier open
                for (int i = 0; i < length; ++i) {
                    byte b = this.passphrase[i];
                    cleared = cleared && b == 0;
                }
                // Example: a 4-byte passphrase zeroed after the first open reads as 0,0,0,0, so
                // reopening after a close fails here; a zero-length array also counts as cleared.
                if (cleared) {
                    throw new IllegalStateException("The passphrase appears to be cleared. This happens by" +
                            "default the first time you use the factory to open a database, so we can" +
                            " remove the" + "cleartext passphrase from memory. If you close the database yourself," +
                            " please use a" + "fresh SupportFactory to reopen it. If something else (e.g., Room)" +
                            " closed the" + "database, and you cannot control that, use SupportFactory " +
                            "boolean constructor" + " option to opt out of the automatic password clearing step. See the p" +
                            "roject README for more information.", e);
                }
            }
            throw e;
        }
        // Zeroing happens only after a successful open, so a failed first open can be retried with
        // the same bytes; the stored array reference is overwritten in place.
        if (this.clearPassphrase && this.passphrase != null) {
            for(int i = 0; i < this.passphrase.length; ++i) {
                this.passphrase[i] = 0;
            }
        }
        return database;
    }

    @Override
    public final SupportDatabase getReadableDatabase() {
        // Reads share the writable path, so they also trigger passphrase clearing.
        return getWritableDatabase();
    }

    @Override
    public final void close() {
        DatabaseOpenHelper helper = this.databaseHelper;
        synchronized(helper) {
            // Closing while the helper is still opening is refused, rather than tearing down a
            // half-opened database.
            if (this.databaseHelper.initializing) {
                throw new IllegalStateException("Closed during initialization");
            }
            // Only an open native handle is closed and its reference dropped, so a repeated close
            // does nothing.
            if (this.databaseHelper.database != null && (this.databaseHelper.database.mNativeHandle != 0L)) {
                this.databaseHelper.database.close();
                this.databaseHelper.database = null;
            }

        }
    }
}
