package o

import androidx.compose.runtime.DisposableEffectResult

/** Cleanup helper to detach listener and controller from the player view. */
class PlayerDetacher(private val playerView: PlayerWrapperView) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its key changes.
     */
    override fun dispose() {
        playerView.setController(null)
        playerView.setListener(null)
    }
}
