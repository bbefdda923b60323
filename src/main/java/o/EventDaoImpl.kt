/*
 * Turns each DAO call into SQL. One-shot reads and writes go through execute, which Room runs
 * inside a transaction on its transaction dispatcher. The observe and watch methods go through
 * flow or LiveData, which rerun their query whenever the named table is invalidated. Events are
 * written column by column in EVENT_COLUMNS order by bindEvent, with nested values stored as JSON
 * text. Accounts pack their credentials into one JSON column, which readAccount unpacks. Each
 * query and shared statement is released in a finally block.
 */
package o

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room's implementation of the app's DAO ([PrireRoDao]) over the four tables of PrireRoDB. */
class EventDaoImpl(@JvmField val database: RoomDatabase) : PrireRoDao {
    private val insertResponse = ResponseInsertAdapter(database)
    private val deleteAccount = AccountDeleteStatement(database)
    private val deleteEvent = EventDeleteQuery(database)
    private val insertAccount = object : EntityInsertionAdapter<DBAccount>(database) {
        // There are seven placeholders: id, type, endpoint, credentials, identifier, metaData and
        // token. Branding and lastInvitationRefresh are written as NULL, and expired and
        // maxRefreshDelay as 0, so replacing an account resets them.
        override fun createQuery() = "INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,NULL,?,?,0,?,NULL,0,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: DBAccount) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.type.name)
            bindText(statement, 3, entity.url)
            // These four keys are the ones readAccount reads back from credentials, so a key
            // renamed on only one side comes back as null.
            statement.bindString(4, EventConverters.toJson(mapOf("userId" to entity.userId, "password" to entity.password,
                "clientId" to entity.clientId, "activationFormValues" to entity.activationFormValues)))
            statement.bindString(5, entity.name)
            // Null extras store NULL, which readAccount turns back into null metadata.
            bindText(statement, 6, entity.extras?.let { EventConverters.toJson(it) })
            bindText(statement, 7, entity.token)
        }
    }
    private val insertEvent = object : EntityInsertionAdapter<PrireRoEvent>(database) {
        // Columns and placeholders are both built from EVENT_COLUMNS, so bindEvent must bind
        // values in exactly that order. A new column needs its value added to bindEvent at the
        // same position.
        override fun createQuery() = "INSERT OR REPLACE INTO `events` (${EVENT_COLUMNS.joinToString(",") { "`$it`" }}) VALUES (${EVENT_COLUMNS.joinToString(",") { "?" }})"
        override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) = bindEvent(statement, entity)
    }
    private val updateEvent = object : SharedSQLiteStatement(database) {
        // With 28 columns, the SET clause uses placeholders 1 to 28 and the WHERE key is
        // placeholder 29.
        override fun createQuery() = "UPDATE `events` SET ${EVENT_COLUMNS.joinToString(",") { "`$it` = ?" }} WHERE `appEIDPID` = ?"
    }

    override suspend fun accountCount(): Int = execute { count("SELECT COUNT(*) FROM accounts") }

    /**
     * The inner inTransaction nests inside the transaction that execute already opened, and it
     * commits only if the delete returns normally.
     */
    override suspend fun deleteAccount(account: DBAccount) = execute { inTransaction { deleteAccount.handle(account) }; Unit }

    override suspend fun saveAccount(account: DBAccount) = execute { inTransaction { insertAccount.insert(account) } }

    /**
     * readAll is run again each time the accounts table changes.
     */
    override fun observeAccounts(): Flow<List<DBAccount>> = flow("accounts") { readAll("SELECT * FROM accounts", ::readAccount) }

    override suspend fun countEvents(): Int = execute { count("SELECT COUNT(*) FROM events") }

    override suspend fun deleteEvent(id: String) = execute {
        val statement = deleteEvent.acquire()
        statement.bindString(1, id)
        // The shared statement is released even when the delete throws, so it can be acquired
        // again later.
        try { inTransaction { statement.executeUpdateDelete() } } finally { deleteEvent.release(statement) }
        Unit
    }

    override suspend fun loadEvents(): List<PrireRoEvent> = execute(events(ALL_EVENTS))

    /**
     * LATEST_EVENT yields at most one row, so an empty table gives null.
     */
    override suspend fun latestEvent(): PrireRoEvent? = execute { events(LATEST_EVENT).call().firstOrNull() }

    override fun latestEventLiveData(): LiveData<PrireRoEvent> =
        database.invalidationTracker.createLiveData(arrayOf("events"), false, Callable { events(LATEST_EVENT).call().firstOrNull() })

    override suspend fun saveEvent(event: PrireRoEvent) = execute { inTransaction { insertEvent.insert(event) } }

    override suspend fun updateEvent(event: PrireRoEvent) = execute {
        val statement = updateEvent.acquire()
        bindEvent(statement, event)
        // The key follows the 28 column values. For example, EVENT_COLUMNS.size + 1 = 29 matches
        // the WHERE placeholder.
        statement.bindString(EVENT_COLUMNS.size + 1, event.appEIDPID)
        try { inTransaction { statement.executeUpdateDelete() } } finally { updateEvent.release(statement) }
        Unit
    }

    override fun watchEvents(): Flow<List<PrireRoEvent>> = flow("events") { events(ALL_EVENTS).call() }

    override fun observeEvents(): Flow<List<PrireRoEvent>> = flow("events") { events(ALL_EVENTS).call() }

    override suspend fun saveResponse(response: CachedResponse) = execute { inTransaction { insertResponse.insert(response) } }

    override fun observeResponses(url: String, realm: Int, channel: String?): Flow<CachedResponse?> = flow("responses") {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3)
        query.bindString(1, url)
        query.bindLong(2, realm.toLong())
        // A null channel is bound as SQL NULL rather than as text.
        if (channel == null) query.bindNull(3) else query.bindString(3, channel)
        // Only the first row is mapped, and columns are read by position 0 to 3, so this depends
        // on the responses table's column order. No row gives null.
        read(query) { cursor ->
            if (!cursor.moveToFirst()) null else CachedResponse(cursor.getString(0), cursor.getString(1), cursor.getInt(2),
                if (cursor.isNull(3)) null else cursor.getString(3))
        }
    }

    override suspend fun findEvent(name: String, nfcId: String): PrireRoEvent? = execute {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE eid = ? AND pid = ?", 2)
        query.bindString(1, name)
        query.bindString(2, nfcId)
        // The first event whose eid equals name and whose pid equals nfcId, or null.
        EventQueryCallable(this, query).call().firstOrNull()
    }

    private fun events(sql: String) = EventQueryCallable(this, RoomSQLiteQuery.acquire(sql, 0))

    private fun bindEvent(statement: SupportSQLiteStatement, event: PrireRoEvent) {
        // This order must match EVENT_COLUMNS one to one, because placeholder n takes values[n -
        // 1].
        val values = listOf<Any>(event.eid, event.pid, event.appEIDPID, event.actCode, event.authKey, event.imgUrl,
            event.isActivating, event.isInvitation, event.isTestEvent, event.languages, event.mixPanelPID,
            event.activationUUID, event.privateKey, event.manifest, event.nodeUrl, event.parentEvent, event.categoryId,
            event.eventDescription, event.eventSettings, event.eventConfig, event.i18n, event.user, event.timeZoneName,
            event.stage, event.activeEvent, event.isActivationStoryboardChecked, event.streamID3Enabled, event.anonymizedPid)
        // Each value is bound by its runtime type. For example, isActivating = true at index 6
        // becomes bindLong(7, 1), a String is bound as is, and anything else, such as a list, is
        // bound as its JSON text.
        values.forEachIndexed { index, value ->
            when (value) {
                is String -> statement.bindString(index + 1, value)
                is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                else -> statement.bindString(index + 1, EventConverters.toJson(value))
            }
        }
    }

    private fun readAccount(cursor: Cursor): DBAccount {
        // The JSON object that insertAccount wrote into credentials. Its entries are cast back to
        // String or Map when passed to DBAccount.
        val credentials = EventConverters.toMap(cursor.getString(cursor.getColumnIndexOrThrow("credentials")))
        val metaData = cursor.getColumnIndexOrThrow("metaData")
        @Suppress("UNCHECKED_CAST")
        return DBAccount(cursor.getString(cursor.getColumnIndexOrThrow("identifier")),
            DBAccount.Type.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
            credentials["userId"] as String?, text(cursor, cursor.getColumnIndexOrThrow("endpoint")),
            credentials["password"] as String?, credentials["activationFormValues"] as Map<String, String>?,
            credentials["clientId"] as String?, if (cursor.isNull(metaData)) null else EventConverters.toMap(cursor.getString(metaData)) as Map<String, String>,
            text(cursor, cursor.getColumnIndexOrThrow("token")))
    }

    /**
     * Keeps a NULL column as null instead of reading it as a string.
     */
    private fun text(cursor: Cursor, index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) =
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)

    /**
     * A query that returns no row counts as 0.
     */
    private fun count(sql: String): Int = read(RoomSQLiteQuery.acquire(sql, 0)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * The list is sized to the cursor's row count before the rows are read.
     */
    private fun <T> readAll(sql: String, row: (Cursor) -> T): List<T> =
        read(RoomSQLiteQuery.acquire(sql, 0)) { cursor -> ArrayList<T>(cursor.count).also { while (cursor.moveToNext()) it.add(row(cursor)) } }

    private fun <T> read(query: RoomSQLiteQuery, result: (Cursor) -> T): T {
        val cursor = database.query(query, null)
        // The cursor is closed and the query released even when result throws.
        try { return result(cursor) } finally { cursor.close(); query.release() }
    }

    private fun <T> inTransaction(work: () -> T): T {
        database.beginTransaction()
        // The transaction is marked successful only if work returns. If it throws, endTransaction
        // rolls the writes back and the exception propagates.
        try { return work().also { database.setTransactionSuccessful() } } finally { database.endTransaction() }
    }

    /**
     * The true flag makes Room wrap the callable in a transaction.
     */
    private suspend fun <T> execute(work: Callable<T>): T = CoroutinesRoom.execute(database, true, work)

    /**
     * The query is rerun whenever the given table is invalidated, and it runs outside a
     * transaction.
     */
    private fun <T> flow(table: String, work: Callable<T>): Flow<T> = CoroutinesRoom.createFlow(database, false, arrayOf(table), work)

    companion object {
        private val EVENT_COLUMNS = listOf("eid", "pid", "appEIDPID", "actCode", "authKey", "imgUrl", "isActivating",
            "isInvitation", "isTestEvent", "languages", "mixPanelPID", "activationUUID", "privateKey", "manifest", "nodeUrl",
            "parentEvent", "categoryId", "eventDescription", "eventSettings", "eventConfig", "i18n", "user", "timeZoneName",
            "stage", "activeEvent", "isActivationStoryboardChecked", "streamID3Enabled", "anonymizedPid")
        private const val ALL_EVENTS = "SELECT * FROM events"
        // Picks the row with the highest rowid.
        private const val LATEST_EVENT = "SELECT * FROM events ORDER BY rowid DESC LIMIT 1"

        /** The type converters this DAO needs from the database: none is handed in. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
