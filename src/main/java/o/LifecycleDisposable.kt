/*
 * Compose effect result that, on dispose, removes a lifecycle observer and also clears the
 * controller and listener of the player view, if one was given.
 */
package o

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
    private val pattern: PlayerView?
) : DisposableEffectResult {
    /** The owner+observer form (ContentHost): only detaches the observer. */
    constructor(owner: LifecycleOwner, observer: LifecycleObserver) : this(owner.lifecycle, observer, null)

    /**
     * With the secondary constructor, pattern is null, so only the observer is removed.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
        pattern?.setController(null)
        pattern?.setListener(null)
    }

}
