package o

import androidx.compose.ui.Modifier

/**
 * A single element: folding and any apply to this element alone, and intrinsic sizes pass straight
 * through to the measurable.
 */
internal abstract class ModifierElementBase : ModalBottomSheetLayoutScope {
    final override fun <R> foldOut(initial: R, operation: (Element, R) -> R) = operation(this, initial)

    final override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    final override fun any(predicate: (Element) -> Boolean) = predicate(this)

    /**
     * Chaining with the Modifier object returns this unchanged; any other modifier is
     * combined in a ChainCombinedElement.
     */
    final override fun then(other: Modifier): Modifier = if (other === Modifier) this else ChainCombinedElement(this, other)

    final override fun minIntrinsicWidth(
            measureScope: IntrinsicMeasureScope,
            measurable: IntrinsicMeasurable,
            height: Int
    ) = measurable.minIntrinsicWidth(height)

    final override fun maxIntrinsicWidth(
            measureScope: IntrinsicMeasureScope,
            measurable: IntrinsicMeasurable,
            height: Int
    ) = measurable.maxIntrinsicWidth(height)

    final override fun minIntrinsicHeight(
            measureScope: IntrinsicMeasureScope,
            measurable: IntrinsicMeasurable,
            width: Int
    ) = measurable.minIntrinsicHeight(width)

    final override fun maxIntrinsicHeight(
            measureScope: IntrinsicMeasureScope,
            measurable: IntrinsicMeasurable,
            width: Int
    ) = measurable.maxIntrinsicHeight(width)
}
