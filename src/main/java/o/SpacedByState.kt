/*
 * Holds the scroll state and coroutine scope used for animated scrolling.
 */
package o

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class SpacedByState(
    val scrollPosition: ScrollState,
    val scope: CoroutineScope,
) {
    var targetOffset: Int? = null
}
