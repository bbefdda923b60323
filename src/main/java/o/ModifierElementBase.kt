package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier.Element
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.CombinedModifier

/**
 * A single element: folding and any apply to this element alone, and intrinsic sizes pass straight
 * through to the measurable.
 */
internal abstract class ModifierElementBase : LayoutModifier {
    final override fun <R> foldOut(initial: R, operation: (Element, R) -> R) = operation(this, initial)

    final override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    final override fun any(predicate: (Element) -> Boolean) = predicate(this)

    /**
     * Chaining with the Modifier object returns this unchanged; any other modifier is
     * combined in a ChainCombinedElement.
     */
    final override fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    final override fun IntrinsicMeasureScope.minIntrinsicWidth(
            measurable: IntrinsicMeasurable,
            height: Int
    ) = measurable.minIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.maxIntrinsicWidth(
            measurable: IntrinsicMeasurable,
            height: Int
    ) = measurable.maxIntrinsicWidth(height)

    final override fun IntrinsicMeasureScope.minIntrinsicHeight(
            measurable: IntrinsicMeasurable,
            width: Int
    ) = measurable.minIntrinsicHeight(width)

    final override fun IntrinsicMeasureScope.maxIntrinsicHeight(
            measurable: IntrinsicMeasurable,
            width: Int
    ) = measurable.maxIntrinsicHeight(width)
}
