/*
 * Callback that marks the given animation state as no longer running when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package o

import androidx.compose.animation.core.AnimationState

internal class ColorResetAction(private val state: AnimationState<*, *>) : () -> Unit {
    override fun invoke() {
        state.isRunning = false
    }
}
