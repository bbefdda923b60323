/*
 * Forwards only the body of each cached response; null responses and responses without a body are
 * dropped silently.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class RemoteActionFlowCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let {
            collector.emit(it)
        }
    }
}
