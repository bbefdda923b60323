/*
 * Adapts the SQLCipher open-helper lifecycle to a SupportOpenHelper configuration. Each create,
 * upgrade, downgrade and open event on the database is forwarded unchanged to the configuration's
 * callback. The construction arguments go to the DatabaseOpenHelper base class.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

final class SqlCipherDatabaseHelper extends DatabaseOpenHelper {

    private SupportOpenHelper.Configuration configuration;

    /**
     * The configuration is kept only to reach its callback; every other argument goes straight to
     * the base constructor.
     */
    SqlCipherDatabaseHelper(Context context, String name, SQLiteDatabase.AudioAttributesCompatParcelizer factory, int version, DatabaseHooks.Hook hook, SupportOpenHelper.Configuration configuration) {
        super(context, name, factory, version, hook);
        this.configuration = configuration;
    }


    @Override
    public final void onCreate(SQLiteDatabase database) {
        this.configuration.callback.onCreate(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.configuration.callback.onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.configuration.callback.onDowngrade(database, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        this.configuration.callback.onOpen(database);
    }
}
