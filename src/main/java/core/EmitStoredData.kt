package core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import o.ApiClient

/**
 * Emits the first stored entry for the url, parsed as a map, or null if there is none.
 */
internal suspend fun FlowCollector<Any?>.emitStoredData(
    eventRestApi: ApiClient,
    url: String
) {

    // The event may not have been set yet.
    val eventId = try {
        eventRestApi.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val typeReference = MapTypeReference()

    val flow = eventRestApi.database.prireRoDao().observeResponses(url, 0, eventId)
        .distinctUntilChanged()
        .map { mediaItem ->
            mediaItem?.responseJson
        }.map {
            // Parsing runs on eventRestApi.dispatcher because of the flowOn below.
            it?.let { json -> ApiClient.objectMapper().readValue(json, typeReference) }
        }.flowOn(eventRestApi.dispatcher)


    // Only the first parsed entry is taken, and null is emitted if none arrives.
    emit(flow.firstOrNull())
}
