package com.prirero.android.fragments.agenda

import core.ApiClient
import core.ErrorLogger

class LoadFiltersLambda(
        private val desc: ApiClient,
        private val endpoint: String,
        private val additionalHeaders: Map<*, *>,
        private val cache: Boolean) {

    // Request failures are logged instead of being propagated.
    suspend fun load() {
        try {
            desc.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
