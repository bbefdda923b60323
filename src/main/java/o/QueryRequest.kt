/*
 * Runs a query against the given URL with optional arguments and integer options, and returns the
 * rows as a NetworkResult list of maps.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun QueryRequest(
    apiClient: ApiClient,
    url: String,
    args: Map<String, Any?>?,
    queryOptions: Map<String, Int>?,
): NetworkResult<ArrayList<Map<String, Any>>> {
    return try {
        val response = apiClient.api.query(url, args, queryOptions)
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a failed query.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
