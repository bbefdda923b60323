/*
 * Runs a pointer-input loop that waits for each pointer event on the Main pass and passes Enter
 * and Exit events, with the shared interaction source and hover state, to ModifierEmitter.
 */
package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun PointerInputScope.enterExitLoop(
  interactions: MutableInteractionSource,
  state: MutableState<HoverInteraction.Enter?>,
) {
    // Reads one event per pass and emits enter or exit for the matching event kind.
    while (coroutineContext.isActive) {
        // Each pass opens a fresh awaitPointerEventScope and suspends for one event; cancellation
        // ends the loop.
        val event = awaitPointerEventScope { awaitPointerEvent(pass = PointerEventPass.Main) }
        if (event.type == PointerEventType.Enter) {
            ModifierEmitter.emitEnter(interactions, state)
        } else if (event.type == PointerEventType.Exit) {
            // emitExit takes the state first, unlike emitEnter; other event types fall through
            // unhandled.
            ModifierEmitter.emitExit(state, interactions)
        }
    }
}
