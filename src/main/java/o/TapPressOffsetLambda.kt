/*
 * Placement callback that puts one Placeable at a position computed from two captured integers and
 * its own size.
 */
package o

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class TapPressOffsetLambda(
    private val offsetX: Int,
    private val size: Placeable,
    private val offsetY: Int
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    // Places the item centred in the available space
    override fun invoke(p1: Placeable.PlacementScope) {
        // offsetX and offsetY act as the available width and height. For example, offsetX 100 and
        // width 41 give 29.5, which rounds to x 30.
        with(p1) { size.place(
            ((offsetX - size.width) / 2f).roundToInt(),
            ((offsetY - size.height) / 2f).roundToInt()) }
    }
}
