/*
 * Emits the first cached response list stored for a path, looked up by a hash of the request
 * parameters and the current event's id.
 */
package data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient
import o.ReadValueFlow

suspend inline fun FlowCollector<Any?>.loadEvents(desc: ApiClient, path: String, params: Map<*, *>) {
    val accountIdHash = params.hashCode()
    // Empty when no event is set
    val eventIdHash = desc.event.let { if (it != null) it.appEIDPID else "" }
    val type = ResponseListType()
    val flow = ReadValueFlow(TextFlow(desc.database.prireRoDao().observeResponses(path, accountIdHash, eventIdHash)
        .distinctUntilChanged()), type)
        .flowOn(desc.dispatcher)
    // firstOrNull yields null only when the flow completes without producing any value.
    emit(flow.firstOrNull())
}
