/*
 * Binds one CachedResponse into a Room insert-or-replace statement for responses, so a newer
 * response overwrites any row it conflicts with.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class ResponseInsertAdapter(database: RoomDatabase): EntityInsertionAdapter<Any?>(database)  {

    override fun createQuery(): String = "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // The cast throws ClassCastException for any entity that is not a CachedResponse, null
        // included.
        val response = entity as CachedResponse
        if (response.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, response.endPoint!!)
        }

        if (response.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, response.appEIDPID!!)
        }

        // paramsHash is bound as a Long. Each nullable string field is bound as SQL NULL when it
        // is null, so its column is still filled.
        statement.bindLong(3, response.paramsHash.toLong())
        if (response.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, response.responseJson!!)
        }

    }
}
