/*
 * Sits between the window layout flow and a downstream collector, and passes on only the first
 * folding feature of each layout update.
 */
package o

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

class OverlayFilterCollector(

    /**
     * Collects the [WindowOverlap] events.
     */
    private val collector: FlowCollector<FoldingFeature>,

    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(value: WindowLayoutInfo) {
        // An update without a folding feature sends nothing downstream.
        OverlapObserver.findOverlap(value)?.let {
            collector.emit(it)
        }
    }
}
