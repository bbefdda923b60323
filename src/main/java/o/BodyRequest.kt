/*
 * Sends a POST whose body the client first converts to a map, and wraps the outcome in a
 * NetworkResult: a successful response becomes Success, and an HTTP failure or any thrown
 * exception becomes Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun BodyRequest(
    apiClient: ApiClient,
    url: String,
    data: Any?,
    options: Map<String, Any>?,
): NetworkResult<Map<String, Any>> {
    return try {
        val mapData = apiClient.toMap(data)
        val response = apiClient.api.postRequest(url, mapData, options)
        when (response.isSuccessful) {
            // The `!!` throws on an empty success body, and the Exception handler below turns that
            // into an Error.
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting a failed request.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
