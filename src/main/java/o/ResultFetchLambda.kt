/*
 * Calls the bootstrapper's fetch with a key and optional params and wraps the outcome in a
 * NetworkResult. Success carries the body, an unsuccessful response carries its error text and
 * status code, and a thrown exception becomes an Error with no code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class ResultFetchLambda(
    private val repository: DupRepository,
    private val key: String,
    private val params: Map<String, String>?
) {

    suspend operator fun invoke(): NetworkResult<Any> {
        return try {
            val response = repository.bootstrapper.fetch(key, params)

            if (response.isSuccessful) {
                // A null body makes !! throw, and the catch below turns that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                // If errorBody() is null, the IOException gets a null message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
            }
        } catch (exception: Exception) {
            NetworkResult.Error(exception)
        }
    }
}
