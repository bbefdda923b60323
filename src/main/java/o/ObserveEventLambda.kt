package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ObserveEventLambda(val repo: EventRepository, val callback: (activeEvent: PrireRoEvent?, hasActiveAccount: Boolean) -> Unit) {
    suspend operator fun invoke() {
        val activeEvent: PrireRoEvent? = RoomCalls.execute(repo.store.database, FlagLoadLambda(repo.store))
        // Any nonzero count counts as having an account. The event and the count are two separate
        // reads.
        val hasFlags = RoomCalls.execute(repo.store.database, CountLambda(repo.store)) != 0
        callback(activeEvent, hasFlags)
    }
}
