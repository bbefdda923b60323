/*
 * Turns a flow of possibly null cached responses into a flow of their body strings, leaving the
 * filtering to RemoteActionFlowCollector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class RemoteActionFlow(
    private val source: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return source.collect(
            RemoteActionFlowCollector(
                collector
            )
        )
    }
}
