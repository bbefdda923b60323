/*
 * Suspending form of the disposal cleanup. If a press is pending, it emits a Cancel using the
 * suspending emit, then clears the state, even when the source is null.
 */
package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

internal class SuspendingRunner(
    private val pendingState: MutableState<PressInteraction.Press?>,
    private val source: MutableInteractionSource?
) {
    suspend fun run() {
        val press = pendingState.value
        if (press != null) {
            val finish = PressInteraction.Cancel(press)
            if (source != null) {
                source.emit(finish)
            }
            pendingState.value = null
        }
    }
}
