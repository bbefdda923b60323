package com.prirero.android.fragments.conversation

import o.LogFacade
import o.ApiClient
import common.rethrowRequestCancelled

class GetRequestLoader(
    private val apiClient: ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val flag: Boolean
) {
    suspend fun load() {
        // The response is discarded, and any Exception from the request goes to
        // LogFacade.error instead of propagating.
        try {
            apiClient.request(
                "GET",
                url,
                params = params,
                flag = flag
            )
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            LogFacade.error(e)
        }
    }
}
