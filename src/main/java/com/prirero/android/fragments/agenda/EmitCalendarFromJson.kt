package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import common.RemoteClient
import kotlinx.coroutines.flow.FlowCollector

// Sends the calendar request and emits the response converted to the requested type.
internal suspend fun <T : Any?> FlowCollector<T>.emitCalendarFromJson(
        client: RemoteClient,
        endpoint: String,
        bodyWithRequiredParams: Map<String, Any>,
        additionalHeaders: Map<String, String>,
        cache: Boolean,
        typeRef: TypeReference<T>
) {
    // convertValue maps the already-decoded response object rather than parsing text; request
    // failures propagate to the caller here, unlike in requestCalendar.
    emit(RemoteClient.jsonMapper().convertValue<T>(
            client.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache),
            typeRef))
}
