/*
 * Passes each false value to the wrapped collector and silently drops every true value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class FilterFalseCollector (private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(value)
        }
    }
}
