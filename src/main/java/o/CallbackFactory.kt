package o

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

internal class CallbackFactory(
    private val pendingState: MutableState<PressEvents.Press?>,
    private val source: FragmentStrictMode.write?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each call returns a new disposer over the same pending state and source.
     */
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return AnimationWriter(pendingState, source)
    }
}
