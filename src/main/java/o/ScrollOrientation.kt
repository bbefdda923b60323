package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ScrollOrientation {

    // Distance between the layout's start and end offsets
    private val offsetSpan = { description: ListLayoutInfo ->
        description.endOffset().toFloat() - description.startOffset()
    }

    private val clampIndex = { description: ListLayoutInfo, minIndex: Int, maxIndex: Int ->
        /** The target index may move at most one item away from the start index */
        val indexLowerBound = minIndex - 1
        val indexUpperBound = minIndex + 1
        val newMaxIndex = maxIndex.coerceIn(indexLowerBound, indexUpperBound)

        /**
         * Make sure we don't go over the limits of the list.
         */
        newMaxIndex.coerceIn(0, description.itemCount() - 1)
    }

    /**
     * Builds a fling strategy for the paging state, snapping at the start of each item.
     */
    @Composable
    fun rememberOrientation(
        state: PagingState,
        orientation: DecaySpec<Float>,
        density: AnimSpec<Float>,
        velocityThreshold: Float,
        indicesForOrientation: (description: ListLayoutInfo, minIndex: Int, maxIndex: Int) -> Int
    ): FlingStrategy {
        val restoredIndex = state.listState
        val description = SnapPositions.start()
        // The layout info is rebuilt only when the list state or the snap positions change.
        val orientationsState: ListSnapLayoutInfo = remember(restoredIndex, description) {
            ListSnapLayoutInfo(restoredIndex, description)
        }
        val velocity: PixelDensity = SwipeableLocals.localDensity().current as PixelDensity

        // Runs on every recomposition and converts the threshold to pixels with the current
        // density.
        orientationsState.endPadding.update(velocity.toPixels(velocityThreshold))

        // The same strategy is reused until one of these inputs changes.
        return remember(orientationsState, orientation, density, indicesForOrientation) {
            SnappingFling(orientationsState, orientation, density, indicesForOrientation)
        }
    }

}
