/*
 * Wraps an untyped flow so that collecting it passes every value through a ConvertingCollector and
 * delivers it as T.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow<T>(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
