package com.prirero.android.homefeed

import o.ApiConfig
import shared.ItemState
import shared.UriResolver

/**
 * Resolves escape.url against ApiConfig.baseUrl() again on each call.
 */
class WriteAPostBlockUrl(
    private val escape: ItemState
) : () -> String? {
    override fun invoke(): String? {
        return UriResolver.resolve(escape.url, ApiConfig.baseUrl(), false)
    }
}
