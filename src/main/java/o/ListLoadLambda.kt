package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ListLoadLambda(
    private val repository: EventDaoImpl
) {

    suspend operator fun invoke(): List<PrireRoEvent> {
        // The detector's stored events; its list is never null.
        return repository.loadEvents()
    }
}
