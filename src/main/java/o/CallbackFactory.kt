package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

internal class CallbackFactory(
    private val pendingState: MutableState<PressEvents.Press?>,
    private val source: FragmentStrictMode.write?,
) : (ConstraintQueue.Scope) -> Disposer {
    /**
     * Each call returns a new disposer over the same pending state and source.
     */
    override fun invoke(effectScope: ConstraintQueue.Scope): Disposer {
        return AnimationWriter(pendingState, source)
    }
}
