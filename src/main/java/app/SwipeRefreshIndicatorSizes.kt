package app

import androidx.compose.ui.unit.Dp

/**
 * Sizes used to draw a swipe-refresh indicator.
 *
 * @param size The size of the indicator
 * @param arcRadius Indicator radius
 * @param strokeWidth Indicator stroke width
 * @param arrowWidth Indicator arrow width
 * @param arrowHeight Indicator arrow height
 */
class SwipeRefreshIndicatorSizes(
    val size: Dp,
    val arcRadius: Dp,
    val strokeWidth: Dp,
    val arrowWidth: Dp,
    val arrowHeight: Dp
) {
    /**
     * Value equality over all five sizes, so two instances built from the same values compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeRefreshIndicatorSizes) return false
        if (size != other.size) return false
        if (arcRadius != other.arcRadius) return false
        if (strokeWidth != other.strokeWidth) return false
        if (arrowWidth != other.arrowWidth) return false
        if (arrowHeight != other.arrowHeight) return false
        return true
    }

    /**
     * Combines exactly the fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + arcRadius.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + arrowWidth.hashCode()
        result = 31 * result + arrowHeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwipeRefreshIndicatorSizes(" +
            "size=$size, " +
            "arcRadius=$arcRadius, " +
            "strokeWidth=$strokeWidth, " +
            "arrowWidth=$arrowWidth, " +
            "arrowHeight=$arrowHeight)"
    }
}
