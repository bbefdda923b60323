/*
 * Posts a JSON body for an aggregator id and maps the outcome to a NetworkResult: success carries
 * the body, an HTTP failure carries the error text and status code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class SubmitCall(
    private val dataSource: RemoteDataSource,
    private val aggregatorId: String,
    private val json: String,
    private val params: Map<String, Any>
) {
    suspend fun execute(): NetworkResult<*> {
        return try {
            // parse adds platform, time zone, language and version keys to the body; a string that
            // isn't a JSON object throws here and becomes an Error result.
            val bodyMap = RemoteDataSource.Companion.parse(json)
            val response = dataSource.service.submit(aggregatorId, bodyMap, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorBody = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorBody), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
