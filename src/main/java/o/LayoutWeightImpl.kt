/*
 * Supplies a weight and a fill flag to the parent data of a row or column child. modifyParentData
 * writes both values into the incoming RowColumnParentData, or into a new one. Equality and
 * hashing depend only on those two values, so modifiers with equal settings compare equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Density

class LayoutWeightImpl(
    private val weight: Float,
    private val fill: Boolean,
    inspectorInfo: Function1<@ParameterName(name = "scope") InspectorInfo, Unit>
) : InspectorValueInfo(inspectorInfo), ParentDataModifier {

    override fun Density.modifyParentData(other: Any?): Any {
        // Reusing the incoming object keeps its other fields; a null or non-RowColumnParentData
        // input starts from defaults.
        val roundRectBorderData = other as? RowColumnParentData ?: RowColumnParentData()
        roundRectBorderData.weight = this@LayoutWeightImpl.weight
        roundRectBorderData.fill = this@LayoutWeightImpl.fill
        return roundRectBorderData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? LayoutWeightImpl ?: return false
        return this.weight == otherModifier.weight && this.fill == otherModifier.fill
    }

    override fun hashCode(): Int {
        // Mixes the float's raw bits, times 31, with 1231 for true or 1237 for false.
        return (this.weight.toBits() * 31) + (if (this.fill) 1231 else 1237)
    }

    override fun toString(): String {
        return "LayoutWeightImpl(weight=${this.weight}, fill=${this.fill})"
    }
}
