package o

import kotlinx.coroutines.flow.FlowCollector

class ListenerCollector(
    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : FlowCollector<WindowOverlap> {
    /**
     * The listener is read per event, so a null listener drops it.
     */
    override suspend fun emit(value: WindowOverlap) {
        observer.listener?.onOverlap(value)
    }
}
