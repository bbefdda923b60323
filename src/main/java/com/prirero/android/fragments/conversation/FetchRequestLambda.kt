/*
 * For any Jackson type reference, builds a flow-collector lambda that POSTs through the client. It
 * converts the raw response string to the reference's type and emits that value once.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

val <T> TypeReference<T>.fetchRequest: suspend FlowCollector<T>.(ApiClient, String, Map<String, Any?>, Map<String, Any?>, Boolean) -> Unit
    get() = { client: ApiClient, url: String, data: Map<String, Any?>, headers: Map<String, Any?>, retry: Boolean ->
        val rawPage: String = client.request("POST", url, data, headers, retry)
        emit(ApiClient.objectMapper().convertValue(rawPage, this@fetchRequest))
    }
