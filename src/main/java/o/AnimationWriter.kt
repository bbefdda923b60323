package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

class AnimationWriter(
    private val pendingState: MutableState<PressEvents.Press?>,
    private val source: FragmentStrictMode.write?,
) : Disposer {
    /**
     * Does nothing when no press is pending. With a null source the press is still cleared, but
     * not reported.
     */
    override fun dispose() {
        pendingState.currentValue()?.let {
            // A pending press is finished and reported before the state is cleared.
            val finish = PressEvents.Finish(it)
            source?.AudioAttributesCompatParcelizer(finish as AnimationEvent)
            pendingState.update(null)
        }
    }
}
