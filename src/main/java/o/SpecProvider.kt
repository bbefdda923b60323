package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

// Creates the animation spec to use with the given converter.
interface SpecProvider<T> {
    /**
     * Generic over V, so one provider fits any converter's vector type.
     */
    fun <V : AnimationVector> createSpec(
        converter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V>
}
