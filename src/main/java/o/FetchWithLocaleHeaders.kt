/*
 * Fetches a URL through api.getWithHeaders with no query parameters and two headers, the app
 * scheme and the device locale, then maps the response onto NetworkResult Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale

suspend fun LiveStreamRepository.fetchWithLocaleHeaders(url: String): NetworkResult<*> {

    return try {
        val response = api.getWithHeaders(
                url,
                emptyMap(),
                mapOf(
                        "scheme" to AppBranding.scheme,
                        "Accept-Language" to Locale.getDefault().toLanguageTag()
                )
        )

        if (response.isSuccessful)
            NetworkResult.Success(response.body()!!)
        else {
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
