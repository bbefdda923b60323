package com.prirero.android.homefeed

import o.ApiConfig
import shared.ItemState
import shared.UriResolver

/**
 * Resolves state.url against ApiConfig.baseUrl() again on each call.
 */
class WriteAPostBlockUrl(
    private val state: ItemState
) : () -> String? {
    override fun invoke(): String? {
        return UriResolver.resolve(state.url, ApiConfig.baseUrl(), false)
    }
}
