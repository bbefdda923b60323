/*
 * Defines the app's Room database over SQLite, with four tables: accounts, cached responses,
 * events and per-event locks. createOpenHelper wraps a schema delegate in a RoomOpenHelper, which
 * calls its hooks to create tables, drop them, validate an existing file and finish each open.
 * onOpen stores the connection, turns on foreign keys and starts the invalidation tracker, in that
 * order. The tracker built by createInvalidationTracker watches the same four tables. The DAO is
 * created lazily once and shared. A private helper pair builds one column name at runtime through
 * reflective calls, and any failure there escapes as an unchecked throwable.
 */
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

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import o.DecodeState;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.ReflectionHelper;
import androidx.room.RoomOpenHelper;
import o.PrireRoDao;
import o.EventDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;

/**
 * Concrete database class: it supplies the open helper, the invalidation tracker, the converter
 * map and the single DAO instance that the abstract PrireRoDB declares.
 */
public final class PrireRoDB_Impl extends PrireRoDB {
  /**
   * Byte table read by decodeName. With the arguments used in this class the requested length is
   * one, so decodeName never indexes it.
   */
  private static final byte[] NAME_TABLE = {};
  /**
   * Mask XORed with a fixed constant in decodeString to unmask each value returned by the
   * reflective cipher call; it is static and shared by every call.
   */
  private static long cipherKey = 771000650621711302L;

  /**
   * Volatile so that the double-checked lock in prireRoDao publishes a fully constructed DAO to
   * threads that read it without the lock.
   */
  private volatile PrireRoDao _prireRoDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is constructed with schema version 4. RoomOpenHelper runs the hooks below when
    // a file is created, migrated and opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // Accounts are keyed by the text id. Nullable columns here match the notNull=false entries
        // checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        // Cached responses use a composite key of endPoint then appEIDPID. The next index exists
        // because appEIDPID is the second key column, so the primary key alone cannot serve
        // lookups on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
        // Events are keyed by appEIDPID alone, and that is the column event_locks references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // An index on the foreign-key column lets SQLite find dependent lock rows during a cascade
        // without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the schema identity hash. INSERT OR REPLACE keeps
        // exactly one such row even if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `responses`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          // The callbacks are only looked up here; no hook is invoked on them.
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          // The callbacks are only looked up here; no hook is invoked on them.
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        // The connection must be stored before the tracker is initialised, because the base class
        // reaches the database through this field.
        PrireRoDB_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that writes to the four tracked tables
        // notify observers.
        PrireRoDB_Impl.this.internalInitInvalidationTracker(_db);
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before migrations, dropping any FTS sync triggers so that altered tables are not
        // held up by stale triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Each table is checked the same way. Expected columns are listed as (name, type, notNull,
        // primary-key position counted from 1 with 0 meaning not in the key, default, origin),
        // then compared with what TableInfo.read finds. The first mismatch stops validation.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
        _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        // TableInfo equality compares columns, foreign keys and indices, so a differing index
        // alone also fails validation.
        if (!_infoAccounts.equals(_existingAccounts)) {
          // The message carries both schema descriptions, so a failed validation shows exactly
          // which part differs.
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 mirror the order in PRIMARY KEY(`endPoint`, `appEIDPID`); swapping
        // them would fail validation against a file built by createAllTables.
        _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
        // The index is declared non-unique, matching the plain CREATE INDEX above.
        _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (!_infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        // The capacity of 28 matches the number of columns in the events CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(28);
        _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One column's key and name are produced at runtime by decodeString. Because it writes its
        // result into an Object array, the result is cast back to String.
        final Object[] _decodedKey = new Object[1];
        // The key argument is 27329 plus the repeat timeout shifted right by 16 bits, which adds
        // nothing while the timeout is below 65536 ms.
        decodeString(new char[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27329, _decodedKey);
        final String _columnKey = ((String) _decodedKey[0]).intern();
        final Object[] _decodedName = new Object[1];
        // Color.alpha(0) is 0, so this key is exactly 27329.
        decodeString(new char[]{}, Color.alpha(0) + 27329, _decodedName);
        // intern returns the pooled copy, so the map key and the column name share one String
        // instance.
        final String _columnName = ((String) _decodedName[0]).intern();
        _columnsEvents.put(_columnKey, new TableInfo.Column(_columnName, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
        _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, ON DELETE, ON UPDATE, local columns and referenced
        // columns, matching CASCADE and NO ACTION in the CREATE statement.
        _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
        _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
        if (!_infoEventLocks.equals(_existingEventLocks)) {
          return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        // Reached only when all four tables matched; no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    // The SQLite helper is built from the caller's configuration: its context, its database name
    // and the factory it chose, with the RoomOpenHelper above as the callback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _helperConfig = _sqliteConfigBuilder.build();
    // The factory in config decides which SQLite implementation backs the helper; this method only
    // supplies the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_helperConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the four named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the type converters its implementation requires, so the base class
    // can check that they were provided.
    _typeConvertersMap.put(PrireRoDao.class, EventDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized stops two threads from each building a DAO.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          // The DAO receives this database, so every DAO call runs on the connection this class
          // opens.
          _prireRoDao = new EventDaoImpl(this);
        }
        return _prireRoDao;
      }
    }
  }

  // Decodes an encoded string through reflective cipher calls and stores it in out[0].
  private static void decodeString(char[] encoded, int key, Object[] out) {
    try {
      // DecodeState carries the key and the current index between this loop and the reflective
      // methods it calls.
      DecodeState state = new DecodeState();
      state.key = key;
      int length = encoded.length;
      long[] values = new long[length];
      state.index = 0;
      // Nothing in either loop body increments state.index itself, so each pass depends on the
      // second reflective call to move the index forward.
      while (state.index < encoded.length) {
        int position = state.index;
        char current = encoded[state.index];
        long value;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) current;
          // The cipher class is looked up by ReflectionHelper from three arguments computed
          // through platform calls.
          Class<?> cipherClass = (Class<?>) ReflectionHelper.resolveClass(32 - View.getDefaultSize(0, 0),
              (char) (TextUtils.indexOf("", '0', 0) + 1), KeyEvent.getDeadChar(0, 0) + 392);
          byte zero = (byte) 0;
          // The method is static (null receiver) and takes the character code plus the state
          // twice. Its result is unboxed to a long.
          value = (Long) cipherClass.getMethod(decodeName(zero, zero, zero), int.class, Object.class, Object.class)
              .invoke(null, args);
        } catch (Throwable e) {
          // Reflection wraps failures from the invoked method; unwrapping the cause lets the real
          // exception reach the outer catch.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // The raw value is unmasked with cipherKey XOR a fixed constant before it is stored at the
        // position captured before the call.
        values[position] = value ^ (cipherKey ^ 0x92908d04f8b0cf27L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          // TextUtils.indexOf("", "") is 0, so the class id here is 28.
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
      // The second pass narrows each unmasked long to a char, keeping only its low 16 bits.
      char[] chars = new char[length];
      // The index is reset to 0 because the first pass left it at the end of the input.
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
      // The caller reads the result from out[0]. An empty input produces no reflective calls and a
      // zero-length char array.
      out[0] = new String(chars);
    } catch (Throwable thrown) {
      // Whatever was thrown, checked or not, propagates unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  // Builds the name of the reflective cipher method from the name table.
  private static String decodeName(short first, short second, int third) {
    // Offset, length and starting byte are derived from the three arguments. Example: first=0,
    // second=0, third=0 give offset 4, length 1 and a starting value of 119.
    int offset = first * 3 + 4;
    int length = second * 3 + 1;
    byte[] table = NAME_TABLE;
    int value = 119 - third * 2;
    byte[] result = new byte[length];
    int position = -1;
    int last = length - 1;
    // This branch shifts the offset and the starting value only when the table is null.
    if (table == null) {
      offset++;
      position = -1;
      value = last + value;
    }
    // Each output byte is the previous one plus the next table delta. When length is 1, the loop
    // stores the starting byte and returns before it reads the table.
    while (true) {
      position++;
      result[position] = (byte) value;
      if (position == last) {
        // The two-argument String constructor maps each byte b to the char (0 << 8) | (b & 0xff),
        // so the result is one char per byte.
        return new String(result, 0);
      }
      byte next = table[offset];
      offset++;
      value = next + value;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so any throwable, checked or not, escapes without a
    // throws clause. The RuntimeException return type lets callers write throw rethrow(...) to end
    // a path.
    throw (T) thrown;
  }
}
