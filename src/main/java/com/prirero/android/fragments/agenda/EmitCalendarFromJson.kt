package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Sends the calendar request and emits the response converted to the requested type.
internal suspend fun <T : Any?> FlowCollector<T>.emitCalendarFromJson(
        client: ApiClient,
        endpoint: String,
        bodyWithRequiredParams: Map<String, Any?>,
        additionalHeaders: Map<String, String>,
        cache: Boolean,
        typeRef: TypeReference<T>
) {
    // The response text is parsed into the requested type; request failures propagate to the
    // caller here, unlike in requestCalendar.
    emit(ApiClient.objectMapper().readValue<T>(
            client.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache),
            typeRef))
}
