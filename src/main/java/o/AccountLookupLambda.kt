package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads the stored event with [eid] and [pid], or null when none is stored. */
class AccountLookupLambda(
    private val store: EventDaoImpl,
    private val eid: String,
    private val pid: String
) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? = store.findEvent(eid, pid)
}
