/*
 * Wraps api.getMediaDescription in a NetworkResult, giving Success with the body when the response
 * succeeds and Error otherwise.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun LiveStreamRepository.fetchMediaDescription(url: String, params: Map<String, Any>) : NetworkResult<*> {
    return try {
        val response = api.getMediaDescription(url, params)

        if (response.isSuccessful)
            NetworkResult.Success(response.body()!!)
        else {
            NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
            )
        }
    } catch (exception: Exception) {
        // A null body makes the !! above throw, so it also lands here as Error, without a status
        // code.
        NetworkResult.Error(
                exception
        )
    }
}
