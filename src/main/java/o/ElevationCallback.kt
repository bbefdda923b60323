/*
 * Adapts a two-argument callback to a per-frame listener, passing each frame's value and its
 * velocity vector converted back to T.
 */
package o

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

class ElevationCallback<T, V : AnimationVector>(
    private val callback: (T, T) -> Unit,
    private val converter: TwoWayConverter<T, V>
) : (AnimationScope<T, V>) -> Unit {
    override fun invoke(run: AnimationScope<T, V>) {
        callback(run.value, converter.convertFromVector(run.velocityVector))
    }
}
