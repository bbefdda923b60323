/*
 * Holds one animated value as Compose state, together with a vector, two Long marks and a flag.
 * Reads through value go to the observable mutable state, so composition is notified of changes.
 * The suppression allows calls to members that are not normally visible, such as the vector
 * helpers used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.createZeroVectorFrom
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class ItemSlot<T, V: AnimationVector>(
    val factory: TwoWayConverter<T, V>,
    item: T,
    overlap: V? = null,
    var readMark: Long = Long.MIN_VALUE,
    var writeMark: Long = Long.MIN_VALUE,
    var isFlagged: Boolean = false
) : State<T> {

    val state = mutableStateOf(item)
    /**
     * Starts from the given overlap vector when one is passed. Otherwise it uses a zero vector
     * that the converter shapes from item.
     */
    var overlapHolder = overlap?.copy() ?: factory.createZeroVectorFrom(item)

    override val value: T get() = state.value
}
