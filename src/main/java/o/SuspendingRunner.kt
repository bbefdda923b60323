package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

internal class SuspendingRunner(
    private val pendingState: MutableState<PressEvents.Press?>,
    private val source: FragmentStrictMode.write?
) {
    suspend fun run() {
        // Reports a finish and then clears the state. No pending press means no event and no
        // update.
        val press = pendingState.currentValue()
        if (press != null) {
            val finish = PressEvents.Finish(press)
            if (source != null) {
                source.IconCompatParcelizer(finish as AnimationEvent)
            }
            pendingState.update(null)
        }
    }
}
