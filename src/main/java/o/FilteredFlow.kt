package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts to filtered [WindowOverlap] flow on
 * [WindowLayout.Info] flow.
 */
class FilteredFlow(

    /**
     * The target flow to map.
     */
    private val flow: Flow<WindowLayoutInfo>,

    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : Flow<FoldingFeature> {

    /**
     * Each collect starts a new collection of the wrapped flow through a fresh filtering
     * collector.
     */
    override suspend fun collect(
        collector: FlowCollector<FoldingFeature>,
    ) = flow.collect(
        OverlayFilterCollector(
            collector,
            observer,
        ),
    )
}
