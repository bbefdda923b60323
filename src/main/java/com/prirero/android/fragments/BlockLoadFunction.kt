/*
 * Loads the stored block list for one key a single time by observing database responses for that
 * key and the current event id, parsing them into blocks, and emitting the first result or null.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient
import o.DupLinkFlow

internal class BlockLoadFunction(private val apiClient: ApiClient,
                                        private val key: String) {

    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*,*>>?>) {
        // The event may not be set yet; an empty id is used then
        val blocks = try {
            apiClient.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        // The anonymous subclass keeps the full generic list type at runtime so Jackson can build
        // BlockInfo elements.
        val reference = object : TypeReference<List<BlockInfo<*, *>>>() {}

        // distinctUntilChanged drops consecutive equal strings before they reach parsing.
        val blockFlow = apiClient.database.prireRoDao().observeResponses(key, 0, blocks).distinctUntilChanged()
        val wrapperFlow = BlockInfoFlow(DupLinkFlow(blockFlow), reference)
                .flowOn(apiClient.dispatcher)

        // firstOrNull stops after one value and emits null if the flow completes without emitting.
        collector.emit(wrapperFlow.firstOrNull())
    }
}
