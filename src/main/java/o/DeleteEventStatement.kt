package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent

internal class DeleteEventStatement(database: RoomDatabase) : DeletionAdapter<PrireRoEvent>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }

    override fun bind(statement: SqlStatement, entity: PrireRoEvent?) {
        if (entity!!.appEIDPID == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.appEIDPID)
        }
    }
}
