/*
 * Sends a request with an optional query map and an optional body to a given URL, and wraps the
 * reply in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun EventRepository.requestWithQueryMaps(
    url: String,
    queryMap: Map<String, Any?>?,
    body: Map<String, Any?>?
): NetworkResult<Any?> {
    try {
        // A null query map becomes an empty map, while a null body is passed on as null.
        val query = queryMap ?: emptyMap<String, Any?>()
        val response = api.request(url, query, body)

        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
