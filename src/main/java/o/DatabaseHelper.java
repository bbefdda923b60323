/*
 * Opens an SQLCipher database with a password, caches it, and brings its schema to the requested
 * version through subclass callbacks. getWritableDatabase reuses the cached handle while it still
 * looks usable. Otherwise it opens a new one and runs onCreate, onUpgrade or onDowngrade when the
 * stored version differs. It then writes the new version, calls onOpen, and only then swaps out
 * and closes the previous handle. All of this runs under the instance lock, and the opening flag
 * rejects reentry from the callbacks.
 */
package o;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public abstract class DatabaseHelper {
    private final Context context;
    private final SQLiteDatabase.AudioAttributesCompatParcelizer factory;
    private final initViewTreeOwners.write errorHandler;
    private final defaultSerializeDateValue hook;
    /**
     * Set while an open is in progress and reset on both success and failure, so a failed open
     * does not block later calls.
     */
    boolean opening;
    final String name;
    private final int version;
    boolean validated;
    boolean validateOnOpen;
    SQLiteDatabase database = null;

    private DatabaseHelper(Context context, String name, SQLiteDatabase.AudioAttributesCompatParcelizer factory, int version,
                   initViewTreeOwners.write errorHandler, defaultSerializeDateValue hook) {
        opening = false;
        // The open path treats a stored version of 0 as a new database and calls onCreate, so
        // targets below 1 are refused.
        if(version < 1) {
            throw new IllegalArgumentException((new StringBuilder("Version must be >= 1, was ")).append(version).toString());
        } else {
            this.context = context;
            this.name = name;
            this.factory = factory;
            this.version = version;
            this.errorHandler = errorHandler;
            this.hook = hook;
            return;
        }
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.AudioAttributesCompatParcelizer factory, int version,
                          initViewTreeOwners.write errorHandler) {
        this(context, name, factory, version, errorHandler, new defaultSerializeField());
    }

    public final SQLiteDatabase getWritableDatabase(byte password[]) {
        SQLiteDatabase result;
        synchronized(this) {
            // Reuse requires a non-null handle with a nonzero native handle and bit 0 of its
            // AudioAttributesCompatParcelizer field clear; any other state falls through to a
            // fresh open.
            if(database != null && database.mNativeHandle != 0L && (database.AudioAttributesCompatParcelizer & 1) != 1) {
                result = database;
                return result;
            }
            // Java locks are reentrant, so a callback such as onCreate calling back into this
            // method on the same thread gets past the lock; this flag stops that nested open.
            if(opening) {
                throw new IllegalStateException("getWritableDatabase called recursively");
            }
            SQLiteDatabase current = database;
            if(current != null){
                current.MediaSessionCompat$Token();
            }
            SQLiteDatabase db = null;
            try {
                opening = true;
                String path = this.name;
                if (path == null) {
                    path = "";
                    db = SQLiteDatabase.RemoteActionCompatParcelizer(null, path);
                } else {
                    path = context.getDatabasePath(name).getPath();
                    File parent = new File(path);
                    // Creates the parent directories only when the database file does not yet
                    // exist.
                    if (!parent.exists()) {
                        parent = parent.getParentFile();
                        parent.mkdirs();
                    }
                    db = SQLiteDatabase.read(path, password, factory, errorHandler, hook);
                }
                if(validateOnOpen) {
                    validated = db.MediaBrowserCompat$SearchResultReceiver();
                }
                int currentVersion = db.MediaDescriptionCompat();
                // Example with version 2: a stored 0 runs onCreate, 1 runs onUpgrade(db, 1, 2),
                // and 3 runs onDowngrade(db, 3, 2), which throws unless overridden.
                if(currentVersion != version) {
                    db.RemoteActionCompatParcelizer(((String) (null)), SQLiteDatabase.SQLiteDatabaseTransactionType.Exclusive);
                    try {
                        if(currentVersion == 0) {
                            onCreate(db);
                        } else if(currentVersion > version) {
                            onDowngrade(db, currentVersion, version);
                        } else {
                            onUpgrade(db, currentVersion, version);
                        }
                        // The new version is written only after the callback returns normally, so
                        // a callback that throws skips this write; the finally call runs either
                        // way.
                        String sql = (new StringBuilder("PRAGMA user_version = ")).append(version).toString();
                        db.RemoteActionCompatParcelizer(sql);
                        db.MediaBrowserCompat$CustomActionResultReceiver();
                    } finally {
                        db.AudioAttributesCompatParcelizer();
                    }
                }
                onOpen(db);
            } catch (Throwable t) {
                // release the previous database and discard the one that failed to open
                opening = false;
                if (database != null) {
                    database.ParcelableVolumeInfo();
                }
                if (db != null) {
                    db.close();
                }
                throw t;
            }
            opening = false;
            // The previous handle is closed only after the new one succeeded, and a close failure
            // is ignored so the swap still happens.
            SQLiteDatabase oldDatabase = database;
            if(oldDatabase != null){//close the old database connection
                try {
                    oldDatabase.close();
                } catch (Exception ex) {
                }
                oldDatabase.ParcelableVolumeInfo();
            }
            result = database = db;
        }
        return result;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException((new StringBuilder("Can't downgrade database from version ")).append(oldVersion).append(" to ").append(newVersion).toString());
    }
}
