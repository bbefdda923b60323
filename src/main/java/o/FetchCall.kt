/*
 * Runs one fetch request for an organization id and turns the response, or any exception thrown on
 * the way, into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class FetchCall(
    private val dataSource: RemoteDataSource,
    private val orgId: String,
    private val params: Map<String, Any>
) {
    suspend fun execute(): NetworkResult<*> {
        return try {
            val response = dataSource.service.fetch(orgId, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorBody = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorBody), response.raw().code)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops; the broader catch
            // below would otherwise turn it into an Error result.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
