package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient as iDataSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Reads the stored response for the endpoint and body, and emits the first
 * value parsed from it, or null if there is none.
 */
class ReloadFirstValueAction(
    private val ds: iDataSource,
    private val endpoint: String,
    private val body: Map<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Stored responses are keyed by the Map hashCode, so equal bodies match whatever their
        // entry order.
        val bodyHash = body.hashCode()
        // Without app info, the lookup uses an empty eIDPID.
        val eIDPID = if (ds.hasEvent()) ds.event.appEIDPID else ""
        // Parsing to Any yields maps, lists or scalars, not a specific type.
        val ref = object : TypeReference<Any>() {}
        val output = ds.database
            .prireRoDao()
            .observeResponses(endpoint, bodyHash, eIDPID).distinctUntilChanged()
                // unwraps ApiResponse into String
            .map { it?.body }
                // turns String into desired obj
            .map { it?.let { json -> iDataSource.objectMapper().readValue(json, ref) } }
            .flowOn(ds.dispatcher)

        // Only the first stored value is emitted, or null if none is stored; cause is not used.
        collector.emit(output.firstOrNull())
    }

}
