package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleteStatement(
    database: RoomDatabase,
) : DeletionAdapter(database) {
    override fun createQuery(): String = "DELETE FROM `accounts` WHERE `id` = ?"

    override fun bind(statement: BindableStatement, entity: Any?) {
        val account = entity as DBAccount
        if (account.id == null) {
            statement.bindNull(1)
            return
        }
        statement.bindString(1, account.id)
    }
}
