/*
 * Forwards each untyped upstream value unchanged to a typed collector, casting it to T with no
 * conversion or check.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Because T is erased, a value of the wrong type gets through here and fails only where
        // downstream code uses it.
        collector.emit(value as T)
    }

}
