/*
 * Forwards each value downstream only if the session has an event at emit time; otherwise the
 * value is dropped.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class NonNullEventCollector(private val collector: FlowCollector<Boolean>, private val desc: EventSession) :
  FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (desc.hasEvent()) {
            collector.emit(value)
        }
    }
}
