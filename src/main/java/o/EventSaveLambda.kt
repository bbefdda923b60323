package o

import com.prirero.android.domain.data.model.PrireRoEvent

class EventSaveLambda(
    private val repository: EventDaoImpl,
    private val event: PrireRoEvent
) {

    suspend operator fun invoke() {
        // Passes the event to the detector's saveEvent. Nothing is returned to the caller.
        repository.saveEvent(event)
    }
}
