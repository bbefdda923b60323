package o

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal suspend fun EventSource.enterExitLoop(
  interactions: FragmentStrictMode.write,
  state: FloatState<AnimationTargetKind.Target>,
) {
    // Reads one event per pass and emits enter or exit for the matching event kind.
    while (coroutineContext.isActive) {
        val event = next { awaitPointerEvent(pass = PointerEventPass.Main) }
        // Enter is checked first, and events of neither kind emit nothing.
        if (EventKinds.matches(event.kind, EventKinds.enter())) {
            // emitEnter takes interactions before state, the reverse of emitExit's order.
            ModifierEmitter.emitEnter(interactions, state)
        } else if (EventKinds.matches(event.kind, EventKinds.exit())) {
            ModifierEmitter.emitExit(state, interactions)
        }
    }
}
