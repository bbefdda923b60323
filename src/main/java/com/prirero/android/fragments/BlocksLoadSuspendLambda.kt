/*
 * Parses the first database response matching key, the params hash and the app event id into a
 * list of BlockInfo and emits it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class BlocksLoadSuspendLambda(
    private val client: ApiClient,
    private val key: String,
    private val params: Map<*, *>
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        // Equal params maps give equal hashes, so they share the same lookup.
        val hash = params.hashCode()
        // Without a loaded event the lookup falls back to an empty id.
        val appEid = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        val reference = object : TypeReference<List<BlockInfo<*,*>>>() {}
        val flow = client.database.prireRoDao()
            .observeResponses(key, hash, appEid)
            .distinctUntilChanged()

        // flowOn runs the upstream collection and parsing on client.dispatcher; firstOrNull stops
        // after one value, or yields null if none arrives.
        collector.emit(
            ResponseBodyMappingFlow(
                ResponseBodyFlow(flow),
                reference
            ).flowOn(client.dispatcher).firstOrNull())
    }
}
