package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope

// Emits an exit when the transition is no longer active.
internal suspend fun CoroutineScope.enterExitModifierWrite(
  inTransition: Boolean,
  state: FloatState<AnimationTargetKind.Target>,
  interactions: FragmentStrictMode.write,
) {
    // Nothing is emitted while in transition; this path only ever sends an exit.
    if (!inTransition) {
        ModifierEmitter.emitExit(state, interactions)
    }
}
