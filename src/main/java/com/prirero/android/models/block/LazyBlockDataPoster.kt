package com.prirero.android.models.block

import core.BlockManager
import common.ErrorLogger

internal suspend fun BlockManager.postLazyBlockData(
    endpoint: String,
    bodyWithRequiredParams: Map<*,*>,
    additionalHeaders: Map<*,*>?,
    cache: Boolean
) {
    // The response is discarded, and any Exception is logged rather than rethrown, so callers
    // never see failures.
    try {
        request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache
        )
    } catch (error: Exception) {
        ErrorLogger.log(error)
    }
}
