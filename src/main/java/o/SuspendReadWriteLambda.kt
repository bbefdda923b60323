package o

import kotlinx.coroutines.CoroutineScope

class SuspendReadWriteLambda(private val timeFirst: Boolean, private val holder: ApplyObserver, private val time: Long) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; each call makes exactly one dispatch with a fresh zero value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag decides whether the given value goes before or after the zero value
        if (!timeFirst) {
            holder.modalHolder.dispatch(VelocityValue.zero(), time)
        } else {
            holder.modalHolder.dispatch(time, VelocityValue.zero())
        }
    }
}
