/*
 * Holds refresh state that Compose can observe: an animated offset, a MutatorMutex for its
 * mutations, and refreshing and active flags.
 */
package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RefreshState(isRefreshing: Boolean) {
    /**
     * The offset starts at 0, and its visibility threshold of 0.01 lets animations settle within
     * 0.01 of their target.
     */
    @JvmField
    val offset: Animatable<Float, AnimationVector1D> = Animatable(0f, Float.VectorConverter, 0.01f)
    @JvmField
    val lock = MutatorMutex()
    @JvmField
    val isRefreshingState: MutableState<Boolean> = mutableStateOf(isRefreshing)
    @JvmField
    val isActiveState: MutableState<Boolean> = mutableStateOf(false)
}
