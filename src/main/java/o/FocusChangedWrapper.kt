/*
 * Keeps a State-to-Dimension function set at construction, plus four mutable slots that start
 * null: two Dp values and two untyped values.
 */
package o

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.state.Dimension
import androidx.constraintlayout.core.state.State

class FocusChangedWrapper(baseDimension: (State) -> Dimension) : FocusChangedHolder {

    @JvmField
    val factory: (State) -> Dimension = baseDimension

    var firstItem: Dp? = null

    var secondItem: Dp? = null

    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? =null

}
