package o

import androidx.room.RoomDatabase

internal class EventDeleteQuery(database: RoomDatabase) : SharedQuery(database)  {

    /**
     * Removes every events row for one appEIDPID. A bound null matches no row.
     */
    override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
