/*
 * Sends params and headers chosen by the caller to a URL. A successful reply gives its body, and
 * if that body is null the !! throws into the catch; a failed status gives Error with the error
 * body text and HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun EventRepository.postWithParams(
    url: String,
    params: Map<String, Any?>,
    headers: Map<String, Any?>
): NetworkResult<Any?> {
    try {
        val response = api.requestWithHeaders(url, params , headers)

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
