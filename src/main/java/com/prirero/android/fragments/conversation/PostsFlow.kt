/*
 * A flow that parses posts: each collect re-collects the string source through a
 * PostsFlowCollector. Each JSON string becomes one list of post maps for the downstream collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostsFlow(
        private val source: Flow<String>,
        private val parser: TypeReference<List<Map<String, Any>>>)
    : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(PostsFlowCollector(collector, parser))
    }
}
