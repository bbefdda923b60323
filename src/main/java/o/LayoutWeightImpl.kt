package o

import androidx.compose.ui.platform.InspectorInfo

class LayoutWeightImpl(
    private val weight: Float,
    private val fill: Boolean,
    inspectorInfo: Function1<@ParameterName(name = "scope") InspectorInfo, Unit>
) : InspectorInfoHolder(inspectorInfo), IntrinsicWidthModifier {

    override fun modifyParentData(e: SnapshotApplyConflictException, other: Any?): Any {
        // Existing RoundRectBorderData from another modifier is reused. Its weight and fill are
        // overwritten, so this modifier's values replace earlier ones.
        val roundRectBorderData = other as? RoundRectBorderData ?: RoundRectBorderData(0)
        roundRectBorderData.weight = this.weight
        roundRectBorderData.fill = this.fill
        return roundRectBorderData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? LayoutWeightImpl ?: return false
        return this.weight == otherModifier.weight && this.fill == otherModifier.fill
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares.
        return (this.weight.toBits() * 31) + (if (this.fill) 1231 else 1237)
    }

    override fun toString(): String {
        return "LayoutWeightImpl(weight=${this.weight}, fill=${this.fill})"
    }
}
