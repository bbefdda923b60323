/*
 * Passes only true values on to the wrapped collector and drops every false value.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ModerationCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {

    override suspend fun emit(enabled: Boolean) {
        if (enabled) {
            collector.emit(enabled)
        }
    }
}
