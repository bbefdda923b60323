/*
 * Calls ModifierEmitter.emitExit with the shared hover state and interactions only when the flag
 * is false; a true flag returns immediately without touching either.
 */
package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Emits an exit when the transition is no longer active.
internal suspend fun CoroutineScope.enterExitModifierWrite(
  inTransition: Boolean,
  state: MutableState<HoverInteraction.Enter?>,
  interactions: MutableInteractionSource,
) {
    if (!inTransition) {
        ModifierEmitter.emitExit(state, interactions)
    }
}
