/*
 * Placement callback that places nothing, used for layouts without children.
 */
package o

import androidx.compose.ui.layout.Placeable

public object NoOpConsumer : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // No-op
    }
}
