/*
 * Issues a GET for key and ignores the reply.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorLogger
import common.rethrowRequestCancelled

internal class BlocksLoadFetchLambda(
    private val client: ApiClient,
    private val key: String,
    private val params: Map<*, *>,
    private val useCache: Boolean
) {

    suspend fun invoke() {
        try {
            client.request("GET", key, params = params, flag = useCache)
        } catch (e: Exception) {
            // Runs before logging, so anything it rethrows escapes invoke; other exceptions are
            // only logged and invoke returns normally.
            e.rethrowRequestCancelled()
            ErrorLogger.log(e)
        }
    }
}
