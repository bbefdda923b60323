package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: PlayerLifecycleObserver,
    private val pattern: PlayerView
) : DisposableEffectResult {
    /**
     * The observer is removed first, so onStart cannot reattach the player after disposal.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
        pattern.setController(null)
        pattern.setListener(null)
    }

}
