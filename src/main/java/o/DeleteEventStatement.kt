/*
 * Deletes rows from the Room table events whose appEIDPID equals the entity's key; createQuery
 * supplies one-placeholder SQL and bind fills it per entity.
 */
package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class DeleteEventStatement(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) {
        if (entity!!.appEIDPID == null) {
            // A null key binds SQL NULL, and `= NULL` matches no row.
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.appEIDPID)
        }
    }
}
