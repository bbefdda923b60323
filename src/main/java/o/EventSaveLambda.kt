package o

import com.prirero.android.domain.data.model.PrireRoEvent

class EventSaveLambda(
    private val repository: DupRepository,
    private val event: PrireRoEvent
) {

    suspend operator fun invoke() {
        // Passes the event to the detector's read(event). Nothing is returned to the caller.
        repository.dataSource.dupDetector().read(event)
    }
}
