package com.prirero.android.models.block

import o.ApiClient
import common.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ApiClient.postLazyBlockData(
    endpoint: String,
    bodyWithRequiredParams: Map<*,*>,
    additionalHeaders: Map<*,*>?,
    cache: Boolean
) {
    // The response is discarded, and any Exception other than cancellation is logged rather than
    // rethrown, so callers never see failures.
    try {
        request(
            "POST",
            endpoint,
            params = bodyWithRequiredParams,
            headers = additionalHeaders,
            flag = cache
        )
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        ErrorLogger.log(error)
    }
}
