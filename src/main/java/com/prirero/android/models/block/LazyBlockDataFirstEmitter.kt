/*
 * Queries stored responses by endpoint, body hash and event key, then passes them through the
 * wrapping flows. It emits only the first value to the receiving collector, or null if none
 * arrives.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

// Emits the first locally cached response for this request, decoded with the type reference.
internal suspend fun FlowCollector<Any?>.emitFirstLazyBlockData(
    networkClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>
) {
    // firstOrNull stops collecting after one item, so the query is not observed further, and
    // flowOn runs the upstream work on the client's dispatcher.
    this@emitFirstLazyBlockData.emit(
        LazyBlockDataDecodingFlow(
            LazyBlockDataFlow(
                networkClient.database.prireRoDao().observeResponses(
                    endpoint,
                    bodyWithRequiredParams.hashCode(),
                    if (networkClient.hasEvent()) {
                        // The third key comes from the event only when the client has one. The
                        // body is matched by its hashCode, so equal maps share rows.
                        networkClient.event.appEIDPID
                    } else {
                        ""
                    }
                ).distinctUntilChanged()
            ),
            LazyBlockDataTypeReference()
        )
            .flowOn(networkClient.dispatcher)
            .firstOrNull()
    )
}
