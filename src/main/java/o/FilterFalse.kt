/*
 * Wraps a Boolean flow so collectors receive only its false values, via FilterFalseCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFalse(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { flow.collect(FilterFalseCollector(collector)) }
}
