package o

import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffectResult for effects with nothing to undo. Calling dispose repeatedly has no effect.
 */
class NoOpAction : DisposableEffectResult {
    override fun dispose() {}
}
