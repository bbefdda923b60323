/*
 * Wraps a duration-based animation spec so that it repeats with a given repeat mode and start
 * offset. vectorize turns the inner spec into its vector form and hands it, with both settings, to
 * an infinitely repeating vectorized spec, so the animation never ends on its own. Equality and
 * hashing use the same three fields, so two instances built from equal parts compare equal and
 * hash alike.
 */
package o

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedInfiniteRepeatableSpec

class RepeatableSpec<T> internal constructor(
    private val animation: DurationBasedAnimationSpec<T>,
    private val repeatMode: RepeatMode,
    private val startOffsetNanos: StartOffset
) : AnimationSpec<T> {
    /**
     * A new vectorized spec is built on every call; nothing is cached between converters.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        return VectorizedInfiniteRepeatableSpec(
            animation.vectorize(converter),
            repeatMode,
            startOffsetNanos
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other is RepeatableSpec<*>) {
            return other.animation == animation &&
                    other.repeatMode == repeatMode &&
                    other.startOffsetNanos == startOffsetNanos
        }
        return false
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        // A 31-multiplier fold matching equals: with field hashes a, r and s the result is 961·a +
        // 31·r + s, wrapping on Int overflow.
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startOffsetNanos.hashCode()
        return result
    }

}
