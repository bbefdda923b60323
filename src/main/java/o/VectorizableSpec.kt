package o

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * A AnimationSpec that can also be expressed over vector values.
 */
interface VectorizableSpec<T> : AnimationSpec<T> {
    /**
     * Builds a spec over vectors of type [V], using [converter] for the values.
     */
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V>
}
