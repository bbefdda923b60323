/*
 * Draw callback that fills the whole DrawScope with a fixed colour, using the alpha held in a
 * State.
 */
package o

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TapPressSetValue(
    private val value: Color,
    private val state: State<Float>
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Alpha is read from the state on each draw, so a change shows at the next draw.
     */
    override fun invoke(p1: Any?) {
        (p1 as DrawScope).drawRect(value,
            alpha = state.value)
    }
}
