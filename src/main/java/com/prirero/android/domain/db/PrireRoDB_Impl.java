package com.prirero.android.domain.db;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.ChangeTracker;
import common.DatabaseSetup;
import o.DecodeState;
import common.MigrationUtil;
import common.OpenHelper;
import o.ReflectionHelper;
import common.SchemaOpenHelper;
import common.PrireRoDao;
import common.PrireRoDaoImpl;
import common.SqlDatabase;
import common.TableSchema;

public final class PrireRoDB_Impl extends PrireRoDB {
  private static final byte[] NAME_TABLE = {};
  private static long cipherKey = 771000650621711302L;

  private volatile PrireRoDao _prireRoDao;

  @Override
  public final OpenHelper IconCompatParcelizer(DatabaseSetup.Configuration config) {
    final SchemaOpenHelper _openCallback = new SchemaOpenHelper(config, new SchemaOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(final SqlDatabase _db) {
        _db.execSql("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        _db.execSql("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
        _db.execSql("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        _db.execSql("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSql("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
        _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
      }

      @Override
      public final void dropAllTables(final SqlDatabase _db) {
        _db.execSql("DROP TABLE IF EXISTS `accounts`");
        _db.execSql("DROP TABLE IF EXISTS `responses`");
        _db.execSql("DROP TABLE IF EXISTS `events`");
        _db.execSql("DROP TABLE IF EXISTS `event_locks`");
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          // The callbacks are only looked up here; no hook is invoked on them.
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i);
          }
        }
      }

      @Override
      public final void onCreate() {
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          // The callbacks are only looked up here; no hook is invoked on them.
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i);
          }
        }
      }

      @Override
      public final void onOpen(final SqlDatabase _db) {
        PrireRoDB_Impl.this.AudioAttributesImplApi26Parcelizer_2 = _db;
        _db.execSql("PRAGMA foreign_keys = ON");
        PrireRoDB_Impl.this.IconCompatParcelizer(_db);
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i).read(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SqlDatabase _db) {
        MigrationUtil.prepareForMigration(_db);
      }

      @Override
      public final SchemaOpenHelper.ValidationResult validateSchema(
          final SqlDatabase _db) {
        final HashMap<String, TableSchema.Column> _columnsAccounts = new HashMap<String, TableSchema.Column>(11);
        _columnsAccounts.put("", new TableSchema.Column("", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("type", new TableSchema.Column("type", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("branding", new TableSchema.Column("branding", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("endpoint", new TableSchema.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("credentials", new TableSchema.Column("credentials", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("expired", new TableSchema.Column("expired", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("identifier", new TableSchema.Column("identifier", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("lastInvitationRefresh", new TableSchema.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("maxRefreshDelay", new TableSchema.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("metaData", new TableSchema.Column("metaData", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("token", new TableSchema.Column("token", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysAccounts = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesAccounts = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoAccounts = new TableSchema("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableSchema _existingAccounts = new TableSchema("accounts", TableSchema.readColumns(_db, "accounts"), TableSchema.readForeignKeys(_db, "accounts"), TableSchema.readIndices(_db, "accounts"));
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new SchemaOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableSchema.Column> _columnsResponses = new HashMap<String, TableSchema.Column>(4);
        _columnsResponses.put("endPoint", new TableSchema.Column("endPoint", "TEXT", true, 1, null, 1));
        _columnsResponses.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 2, null, 1));
        _columnsResponses.put("paramsHash", new TableSchema.Column("paramsHash", "INTEGER", true, 0, null, 1));
        _columnsResponses.put("responseJson", new TableSchema.Column("responseJson", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysResponses = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesResponses = new HashSet<TableSchema.Index>(1);
        _indicesResponses.add(new TableSchema.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableSchema _infoResponses = new TableSchema("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableSchema _existingResponses = new TableSchema("responses", TableSchema.readColumns(_db, "responses"), TableSchema.readForeignKeys(_db, "responses"), TableSchema.readIndices(_db, "responses"));
        if (!_infoResponses.equals(_existingResponses)) {
          return new SchemaOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableSchema.Column> _columnsEvents = new HashMap<String, TableSchema.Column>(28);
        _columnsEvents.put("", new TableSchema.Column("", "TEXT", true, 0, null, 1));
        _columnsEvents.put("pid", new TableSchema.Column("pid", "TEXT", true, 0, null, 1));
        _columnsEvents.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 1, null, 1));
        _columnsEvents.put("actCode", new TableSchema.Column("actCode", "TEXT", true, 0, null, 1));
        _columnsEvents.put("authKey", new TableSchema.Column("authKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("imgUrl", new TableSchema.Column("imgUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("isActivating", new TableSchema.Column("isActivating", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isInvitation", new TableSchema.Column("isInvitation", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isTestEvent", new TableSchema.Column("isTestEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("languages", new TableSchema.Column("languages", "TEXT", true, 0, null, 1));
        _columnsEvents.put("mixPanelPID", new TableSchema.Column("mixPanelPID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activationUUID", new TableSchema.Column("activationUUID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("privateKey", new TableSchema.Column("privateKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("manifest", new TableSchema.Column("manifest", "TEXT", true, 0, null, 1));
        _columnsEvents.put("nodeUrl", new TableSchema.Column("nodeUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("parentEvent", new TableSchema.Column("parentEvent", "TEXT", true, 0, null, 1));
        _columnsEvents.put("categoryId", new TableSchema.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventDescription", new TableSchema.Column("eventDescription", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventSettings", new TableSchema.Column("eventSettings", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventConfig", new TableSchema.Column("eventConfig", "TEXT", true, 0, null, 1));
        final Object[] _decodedKey = new Object[1];
        decodeString(new char[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27329, _decodedKey);
        final String _columnKey = ((String) _decodedKey[0]).intern();
        final Object[] _decodedName = new Object[1];
        decodeString(new char[]{}, Color.alpha(0) + 27329, _decodedName);
        final String _columnName = ((String) _decodedName[0]).intern();
        _columnsEvents.put(_columnKey, new TableSchema.Column(_columnName, "TEXT", true, 0, null, 1));
        _columnsEvents.put("user", new TableSchema.Column("user", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timeZoneName", new TableSchema.Column("timeZoneName", "TEXT", true, 0, null, 1));
        _columnsEvents.put("stage", new TableSchema.Column("stage", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activeEvent", new TableSchema.Column("activeEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isActivationStoryboardChecked", new TableSchema.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("", new TableSchema.Column("", "TEXT", true, 0, null, 1));
        _columnsEvents.put("anonymizedPid", new TableSchema.Column("anonymizedPid", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysEvents = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesEvents = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoEvents = new TableSchema("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableSchema _existingEvents = new TableSchema("events", TableSchema.readColumns(_db, "events"), TableSchema.readForeignKeys(_db, "events"), TableSchema.readIndices(_db, "events"));
        if (!_infoEvents.equals(_existingEvents)) {
          return new SchemaOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableSchema.Column> _columnsEventLocks = new HashMap<String, TableSchema.Column>(5);
        _columnsEventLocks.put("", new TableSchema.Column("", "INTEGER", true, 1, null, 1));
        _columnsEventLocks.put("appEIDPID", new TableSchema.Column("appEIDPID", "TEXT", true, 0, null, 1));
        _columnsEventLocks.put("areBiometricsEnabled", new TableSchema.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("attempts", new TableSchema.Column("attempts", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("code", new TableSchema.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysEventLocks = new HashSet<TableSchema.ForeignKey>(1);
        _foreignKeysEventLocks.add(new TableSchema.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        final HashSet<TableSchema.Index> _indicesEventLocks = new HashSet<TableSchema.Index>(1);
        _indicesEventLocks.add(new TableSchema.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableSchema _infoEventLocks = new TableSchema("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableSchema _existingEventLocks = new TableSchema("event_locks", TableSchema.readColumns(_db, "event_locks"), TableSchema.readForeignKeys(_db, "event_locks"), TableSchema.readIndices(_db, "event_locks"));
        if (!_infoEventLocks.equals(_existingEventLocks)) {
          return new SchemaOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        return new SchemaOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    final OpenHelper.Configuration.Builder _sqliteConfigBuilder = new OpenHelper.Configuration.Builder(config.context);
    _sqliteConfigBuilder.name = config.name;
    _sqliteConfigBuilder.callback = _openCallback;
    final OpenHelper.Configuration _helperConfig = _sqliteConfigBuilder.build();
    final OpenHelper _helper = config.openHelperFactory.create(_helperConfig);
    return _helper;
  }

  @Override
  public final ChangeTracker AudioAttributesImplBaseParcelizer() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new ChangeTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> AudioAttributesImplApi26Parcelizer() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDaoImpl(this);
        }
        return _prireRoDao;
      }
    }
  }

  // Decodes an encoded string through reflective cipher calls and stores it in out[0].
  private static void decodeString(char[] encoded, int key, Object[] out) {
    try {
      DecodeState state = new DecodeState();
      state.key = key;
      int length = encoded.length;
      long[] values = new long[length];
      state.index = 0;
      while (state.index < encoded.length) {
        int position = state.index;
        char current = encoded[state.index];
        long value;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) current;
          Class<?> cipherClass = (Class<?>) ReflectionHelper.resolveClass(32 - View.getDefaultSize(0, 0),
              (char) (TextUtils.indexOf("", '0', 0) + 1), KeyEvent.getDeadChar(0, 0) + 392);
          byte zero = (byte) 0;
          value = (Long) cipherClass.getMethod(decodeName(zero, zero, zero), int.class, Object.class, Object.class)
              .invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        values[position] = value ^ (cipherKey ^ 0x92908d04f8b0cf27L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          int classId = 28 - TextUtils.indexOf("", "");
          float complexToFloat = TypedValue.complexToFloat(0);
          ((Class<?>) ReflectionHelper.resolveClass(classId,
              (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 56039),
              995 - View.combineMeasuredStates(0, 0))).getMethod("", Object.class, Object.class)
              .invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      char[] chars = new char[length];
      state.index = 0;
      while (state.index < encoded.length) {
        int position = state.index;
        chars[position] = (char) (int) values[state.index];
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          float complexToFloat = TypedValue.complexToFloat(0);
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          ((Class<?>) ReflectionHelper.resolveClass(28
              - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
              (char) (56040
              - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
              (KeyEvent.getMaxKeyCode() >> 16) + 995)).getMethod("", Object.class, Object.class)
              .invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      out[0] = new String(chars);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the name of the reflective cipher method from the name table.
  private static String decodeName(short first, short second, int third) {
    int offset = first * 3 + 4;
    int length = second * 3 + 1;
    byte[] table = NAME_TABLE;
    int value = 119 - third * 2;
    byte[] result = new byte[length];
    int position = -1;
    int last = length - 1;
    if (table == null) {
      offset++;
      position = -1;
      value = last + value;
    }
    while (true) {
      position++;
      result[position] = (byte) value;
      if (position == last) {
        return new String(result, 0);
      }
      byte next = table[offset];
      offset++;
      value = next + value;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
