/*
 * Describes a spring animation by damping ratio, stiffness and an optional visibility threshold,
 * and builds a VectorizedSpringSpec for any value type through the converter given to vectorize.
 * The default damping ratio of 1.0 is critical damping, so the spring does not overshoot.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec

/**
 * Simple spring with the given constants.
 */
class SpringSpec<T>(
    private val dampingRatio: Float = 1.0f,
    private val stiffness: Float = 1500.0f,
    visibilityThreshold: T? = null
) : FiniteAnimationSpec<T> {
    /**
     * The threshold is converted to a vector on every call; a null threshold is passed on as null
     * instead of being converted.
     */
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedFiniteAnimationSpec<V> =
        VectorizedSpringSpec(dampingRatio, stiffness, visibilityThreshold?.let {
            converter.convertToVector.invoke(it)
        })

    override fun equals(other: Any?): Boolean {
        return other is SpringSpec<*> &&
                other.dampingRatio == dampingRatio &&
                other.stiffness == stiffness &&
                other.visibilityThreshold == visibilityThreshold
    }

    /**
     * Mixes the same three fields that equals compares, so equal specs hash equally; a null
     * threshold contributes 0.
     */
    override fun hashCode(): Int {
        var result = visibilityThreshold?.hashCode() ?: 0
        result = 31 * result + dampingRatio.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }

    private val visibilityThreshold: T? = visibilityThreshold
}
