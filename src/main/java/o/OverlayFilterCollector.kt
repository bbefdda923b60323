package o

import kotlinx.coroutines.flow.FlowCollector

class OverlayFilterCollector(

    /**
     * Collects the [WindowOverlap] events.
     */
    private val collector: FlowCollector<WindowOverlap>,

    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : FlowCollector<WindowLayout.Info> {

    /**
     * Infos without an overlap feature emit nothing; only the first overlap per info goes
     * downstream.
     */
    override suspend fun emit(value: WindowLayout.Info) {
        OverlapObserver.findOverlap(value)?.let {
            collector.emit(it)
        }
    }
}
