/*
 * Wraps a Boolean flow so its values reach collectors only while the EventSession reports an
 * event.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullEvent(private val flow: Flow<Boolean>, private val desc: EventSession) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { flow.collect(NonNullEventCollector(collector, desc)) }
}
