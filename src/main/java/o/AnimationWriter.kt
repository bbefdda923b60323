/*
 * Disposal handler for a press-tracking effect. When disposed while a press is still pending, it
 * emits a Cancel for that press to the source, if there is one, and resets the pending state to
 * null.
 */
package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class AnimationWriter(
    private val pendingState: MutableState<PressInteraction.Press?>,
    private val source: MutableInteractionSource?,
) : DisposableEffectResult {
    override fun dispose() {
        pendingState.value?.let {
            // A pending press is finished and reported before the state is cleared.
            val finish = PressInteraction.Cancel(it)
            source?.tryEmit(finish)
            pendingState.value = null
        }
    }
}
