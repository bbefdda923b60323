/*
 * Inspector callback that records its two stored floats as Dp values under the "x" and "y"
 * properties.
 */
package o

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.ValueElement

class RectToVectorTabLambda(
    private val first: Float,
    private val second: Float
) : Function1<InspectorInfo, Unit> {
    override fun invoke(scope: InspectorInfo) {
        scope.properties.set("x", Dp(this.first))
        scope.properties.set("y", Dp(this.second))
    }
}
