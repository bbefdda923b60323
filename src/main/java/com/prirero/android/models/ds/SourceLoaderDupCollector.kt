/*
 * Adapts a collector of strings to accept cached responses, forwarding only each response body and
 * dropping null responses or null bodies.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class SourceLoaderDupCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        val content: String? = value?.body

        // Responses without content are not forwarded
        if (content != null)
            collector.emit(content)
    }

}
