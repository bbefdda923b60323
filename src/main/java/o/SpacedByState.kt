package o

import kotlinx.coroutines.CoroutineScope

class SpacedByState(
    val scrollPosition: ScrollPosition,
    val scope: CoroutineScope,
) {
    /**
     * Starts null until a target offset is assigned.
     */
    var targetOffset: Int? = null
}
