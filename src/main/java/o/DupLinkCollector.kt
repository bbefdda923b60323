/*
 * Passes on the responseJson of each CachedResponse, dropping null responses and responses without
 * a body.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class DupLinkCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-null value of any other type makes this cast throw.
        val response = value as CachedResponse?
        val body = response?.responseJson

        if (body != null) {
            collector.emit(body)
        }
    }
}
