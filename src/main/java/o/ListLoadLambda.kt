package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ListLoadLambda(
    private val repository: DupRepository
) {

    suspend operator fun invoke(): List<PrireRoEvent> {
        // A null list from the detector becomes an empty list, so callers never get null.
        return repository.dataSource.dupDetector().read() ?: emptyList()
    }
}
