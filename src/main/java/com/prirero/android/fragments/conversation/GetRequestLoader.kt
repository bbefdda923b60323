package com.prirero.android.fragments.conversation

import o.BaseSettings
import o.RequestHelper

class GetRequestLoader(
    private val helper: RequestHelper,
    private val url: String,
    private val params: Map<String, Any>,
    private val flag: Boolean
) {
    suspend fun load() {
        // The response is discarded, and any Exception from the request goes to
        // BaseSettings.AudioAttributesCompatParcelizer instead of propagating.
        try {
            helper.request(
                "GET",
                url,
                params = params,
                useMediaEndpoint = flag
            )
        } catch (e: Exception) {
            BaseSettings.AudioAttributesCompatParcelizer(e)
        }
    }
}
