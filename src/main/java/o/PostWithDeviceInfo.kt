/*
 * Sends params to a URL chosen by the caller, with a map of device details passed as headers, and
 * returns the body as Success or the failure as Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import common.DeviceIdentity
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun EventRepository.postWithDeviceInfo(
    url: String,
    params: Map<String, Any?>
): NetworkResult<Any?> {
    try {
        // These values are read again on each call rather than cached.
        val deviceInfo = mapOf<String, Any?>(
            "branding" to AppBranding.branding,
            "scheme" to AppBranding.scheme,
            "language" to LanguageProvider.currentLanguage(),
            "deviceId" to DeviceIdentity.getUdid()
        )

        val response = api.requestWithHeaders(url, params, deviceInfo)

        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting an Error.
        throw e
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
