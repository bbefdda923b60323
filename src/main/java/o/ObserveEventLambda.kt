/*
 * Reads the flagged active event and whether the flag count is nonzero, each in its own database
 * transaction, then passes both to the callback.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class ObserveEventLambda(val repo: EventRepository, val callback: (activeEvent: PrireRoEvent?, hasActiveAccount: Boolean) -> Unit) {
    suspend operator fun invoke() {
        val activeEvent: PrireRoEvent? = repo.store.database.withTransaction { FlagLoadLambda(repo.store)() }
        val hasFlags = repo.store.database.withTransaction { CountLambda(repo.store)() } != 0
        callback(activeEvent, hasFlags)
    }
}
