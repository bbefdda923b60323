/*
 * Runs AccountLookupLambda with eid and pid inside a database transaction and passes the event it
 * returns, possibly null, to the callback.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class QueryEventLambda(val callback: (PrireRoEvent?) -> Unit, val repo: EventRepository, val eid: String, val pid: String) {
    suspend operator fun invoke() {
        val event: PrireRoEvent? = repo.store.database.withTransaction(AccountLookupLambda(repo.store, eid, pid))
        callback(event)
    }
}
