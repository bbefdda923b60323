/*
 * Suspending block that ignores its scope and stores the fixed float into the target state.
 */
package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SetFloatAction(private val value: Float, private val target: MutableState<Float>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.value = value
    }
}
