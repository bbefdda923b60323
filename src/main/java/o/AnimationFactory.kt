/*
 * Builds, for any vector type, a vectorized animation spec from a converter that maps T to that
 * vector.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

interface AnimationFactory<T> {
    fun <V : AnimationVector> create(state: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
