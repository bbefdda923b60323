package com.prirero.android.models.result

/**
 * Outcome of a backend call: the parsed body, the failure with the HTTP code when the server
 * answered, or a request still running.
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()
}
