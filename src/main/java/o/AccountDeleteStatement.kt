/*
 * Room delete adapter that removes an accounts row by id, binding the entity's id to the query's
 * single placeholder.
 */
package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.db.dto.DBAccount
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

internal class AccountDeleteStatement(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Any?>(database) {
    override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        val account = entity as DBAccount
        // A null id binds SQL NULL, and id = NULL matches no row.
        if (account.id == null) {
            statement.bindNull(1)
            return
        }
        statement.bindString(1, account.id)
    }
}
