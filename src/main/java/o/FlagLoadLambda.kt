/*
 * Each invocation returns the repository's latest event, or null when there is none.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

class FlagLoadLambda(
    private val repository: EventDaoImpl
) {

    suspend operator fun invoke(): PrireRoEvent? {
        return repository.latestEvent()
    }
}
