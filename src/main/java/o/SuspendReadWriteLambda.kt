@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.viewinterop.AndroidViewHolder
import kotlinx.coroutines.CoroutineScope

internal class SuspendReadWriteLambda(private val timeFirst: Boolean, private val holder: AndroidViewHolder, private val time: Velocity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; each call makes exactly one dispatch with a fresh zero value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag decides whether the given value goes before or after the zero value
        if (!timeFirst) {
            holder.dispatcher.dispatchPostFling(Velocity.Zero, time)
        } else {
            holder.dispatcher.dispatchPostFling(time, Velocity.Zero)
        }
    }
}
