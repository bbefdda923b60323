package o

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
    private val flow: Flow<WindowLayout.Info>,

    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : Flow<WindowOverlap> {

    /**
     * Each collect starts a new collection of the wrapped flow through a fresh filtering
     * collector.
     */
    override suspend fun collect(
        collector: FlowCollector<WindowOverlap>,
    ) = flow.collect(
        OverlayFilterCollector(
            collector,
            observer,
        ),
    )
}
