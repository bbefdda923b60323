/*
 * Binds one DBEventLock into a Room insert-or-replace statement for event_locks, so a new row
 * replaces any row it conflicts with.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.DBEventLock

internal class EventLockInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<Any?>(database)  {

    /**
     * nullif(?, 0) stores a bound id of 0 as NULL instead of 0.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // The cast throws ClassCastException for any entity that is not a DBEventLock, null
        // included.
        val lock = entity as DBEventLock
        statement.bindLong(1, lock.id.toLong())
        if (lock.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, lock.appEIDPID!!)
        }

        statement.bindLong(3, if (lock.areBiometricsEnabled) 1L else 0L)
        // The attempts column takes the value returned by unlock(), widened to Long.
        statement.bindLong(4, lock.unlock().toLong())
        if (lock.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, lock.code!!)
        }

    }
}
