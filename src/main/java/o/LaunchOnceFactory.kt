/*
 * Effect body that, unless launchSuppressed is true, starts a coroutine in the given scope that
 * cancels and clears any pending press. This work happens when the effect is entered, not when it
 * is disposed.
 */
package o

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchOnceFactory(
    private val launchSuppressed: Boolean,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<PressInteraction.Press?>,
    private val source: MutableInteractionSource?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        if (!launchSuppressed) {
            scope.launch { SuspendingRunner(pendingState, source).run() }
        }
        // Disposing this effect does nothing, and the result holds no reference to the launched
        // coroutine.
        return NoOpAction()
    }
}
