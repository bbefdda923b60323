/*
 * Posts params and headers through api.postForm and wraps the outcome as NetworkResult Success
 * with the body, or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun AgendaRepository.postFormRequest(url: String, params: Map<String, Any>, headers: Map<String, Any>) : NetworkResult<*> {

    return try {
        val response = api.postForm(
                url,
                params,
                headers
        )

        if (response.isSuccessful)
            NetworkResult.Success(response.body()!!)
        else {
            // When no error body is present, the IOException has a null message, but the status
            // code is still kept.
            NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
            )
        }
    } catch (exception: Exception) {
        NetworkResult.Error(
                exception
        )
    }
}
