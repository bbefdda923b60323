/*
 * Holds the bookkeeping for one running animation: the converter, target, timing values and
 * callback given at construction, plus the current value and a visibility flag. The value and the
 * flag are Compose state, so anything reading them recomposes when they change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.copy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

public class AnimationRun<T, V : AnimationVector>(
    initial: T,
    typeConverter: TwoWayConverter<T, V>,
    initialVelocity: V,
    startTimeNanos: Long,
    targetValue: T,
    timeNanos: Long,
    block: () -> Unit,
) {

    public val typeConverter: TwoWayConverter<T, V> = typeConverter

    private val targetValue: T = targetValue

    internal val timeNanos: Long = timeNanos

    public val block: () -> Unit = block

    public val state: MutableState<T> = mutableStateOf(initial)

    /**
     * A copy, so later writes to this vector leave the caller's velocity untouched.
     */
    public var holder: V = initialVelocity.copy()

    internal var duration: Long = startTimeNanos

    internal var lastTime: Long = Long.MIN_VALUE

    public val visible: MutableState<Boolean> = mutableStateOf(true)

}
