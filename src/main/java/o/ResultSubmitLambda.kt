/*
 * Calls the bootstrapper's submit with a key and optional params, the submitting counterpart of
 * ResultFetchLambda. A successful response yields Success with its body, a failed one yields Error
 * with the error body text and HTTP code, and any exception yields a code-less Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class ResultSubmitLambda(
    private val repository: DupRepository,
    private val key: String,
    private val params: Map<String, String>?
) {

    suspend operator fun invoke(): NetworkResult<Any> {
        return try {
            val response = repository.bootstrapper.submit(key, params)

            if (response.isSuccessful) {
                // !! throws on a null body, and the catch turns that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // If errorBody() is null, the exception message is null.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
            }
        } catch (exception: Exception) {
            NetworkResult.Error(exception)
        }
    }
}
