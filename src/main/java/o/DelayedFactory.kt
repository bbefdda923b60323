package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedSnapSpec

/**
 * Factory whose vectorized specs all use the same [delay].
 *
 *  @param delay the delay handed to every spec this factory creates
 */
class DelayedFactory<T>(private val delay: Int = 0) : DurationBasedAnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>): VectorizedDurationBasedAnimationSpec<V> {
        return VectorizedSnapSpec(delay)
    }

    /**
     * Equality and hash use only delay, so factories with the same delay are interchangeable
     * whatever T is.
     */
    override fun hashCode(): Int = delay.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedFactory<*>) return false

        return other.delay == delay
    }
}
