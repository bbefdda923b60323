package o

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy that takes its size from the incoming constraints and places nothing.
 */
public object EnterExitScrimModifier : MeasurePolicy {
    override fun MeasureScope.measure(
        list: List<Measurable>,
        l: Constraints,
    ): MeasureResult {
        // Both dimensions come from the packed value l. The list is ignored, so children are never
        // measured.
        val width = l.minWidth
        val height = l.minHeight
        // No alignment lines, and placement does nothing.
        return layout(
            width,
            height,
            emptyMap(),
            NoOpConsumer
        )
    }

    // Intrinsic sizes use MeasurePolicy's own defaults, with this policy passed in.
}
