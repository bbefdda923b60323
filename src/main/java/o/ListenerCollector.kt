/*
 * Forwards each folding feature it collects to the observer's listener.
 */
package o

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

class ListenerCollector(
    /**
     * Event observer.
     */
    private val observer: OverlapObserver,
) : FlowCollector<FoldingFeature> {
    override suspend fun emit(value: FoldingFeature) {
        // The listener is read on every emit, and while it is null the feature is dropped.
        observer.listener?.onOverlap(value)
    }
}
