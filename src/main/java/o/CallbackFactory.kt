/*
 * Effect body for a disposable effect. Invoking it does no setup work and only returns an
 * AnimationWriter over the same pending-press state and source, so the cancel-and-clear step runs
 * when the effect is disposed.
 */
package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class CallbackFactory(
    private val pendingState: MutableState<PressInteraction.Press?>,
    private val source: MutableInteractionSource?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return AnimationWriter(pendingState, source)
    }
}
