/*
 * Posts an invitation token to a URL that is fetched at run time rather than passed in, and
 * returns the response map as a NetworkResult. The URL lookup runs before the request is built.
 * Its failure ends up as an Error result, the same as a network or HTTP failure.
 */
package o

import android.text.TextUtils
import android.view.View
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun InvitationTokenRequest(
    apiClient: ApiClient,
    invitationToken: String,
): NetworkResult<Map<String, Any>> {
    return try {
        // The request URL is obtained reflectively; failures are unwrapped to their cause.
        val url: String = try {
            (ClassResolver.resolveClass(
                (TextUtils.indexOf("", "", 0) + 54844).toChar(),
                31 - TextUtils.indexOf("", '0', 0),
                View.resolveSizeAndState(0, 0, 0)
            ) as Class<*>).getMethod("RemoteActionCompatParcelizer").invoke(null) as String
        } catch (e: Throwable) {
            // Reflective invoke wraps errors from the target method in InvocationTargetException.
            // Rethrowing its cause gives the handlers below the real exception, and falls back to
            // the exception itself when there is no cause.
            throw e.cause ?: e
        }
        val data = mapOf("invitationToken" to invitationToken)
        val response = apiClient.api.invitationToken(url, data)
        when (response.isSuccessful) {
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
