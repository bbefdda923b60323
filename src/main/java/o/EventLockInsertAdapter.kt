package o

import androidx.room.RoomDatabase

internal class EventLockInsertAdapter(database: RoomDatabase) : EntityInsertAdapter(database)  {

    /**
     * nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. A conflicting row is
     * replaced, not rejected.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SqlStatement, entity: Any?) {
        val lock = entity as EventLock
        statement.bindLong(1, lock.id)
        if (lock.appEidPid == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, lock.appEidPid!!)
        }

        statement.bindLong(3, if (lock.areBiometricsEnabled) 1L else 0L)
        statement.bindLong(4, lock.getAttempts())
        if (lock.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, lock.code!!)
        }

    }
}
