/*
 * Runs activation-login requests as LiveData streams and resolves their URLs.
 * ActivationLoginRequest builds the JSON headers, resolves the URL through normalizeUrl, emits
 * Loading, then runs the request on ioDispatcher and emits a parsed Success or an Error. A
 * function passed in by the caller does the parsing. The companion's helpers read a body into a
 * model with the shared Jackson mapper.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

class ActivationLogin : BaseRepository() {

    /**
     * Reports the time left until the plan's expiry, reading the wall clock on each call, so the
     * result turns negative once expiry has passed. For example, an expiry 1500 ms ahead gives
     * 1500 from delayMillis and 1,500,000,000 from delayNanos.
     */
    class PlanDelayProvider(private val plan: Deadline) : DelayProvider {

        override fun delayMillis(): Long {
            val now = System.currentTimeMillis()
            return plan.expiryMillis() - now
        }

        override fun delayNanos(): Long {
            val now = System.currentTimeMillis()
            return TimeUnit.MILLISECONDS.toNanos(plan.expiryMillis() - now)
        }
    }

    private suspend fun <T> ActivationLoginRequest(
        urlMeta: String,
        publicPrivate: String,
        extraHeaders: Map<String, String>,
        responseParser: (body: ResponseBody) -> T
    ): LiveData<NetworkResult<T>> {

        return liveData {
            val headers = mutableMapOf<String, String>()
            headers["Accept"] = "application/json"
            headers["Content-Type"] = "application/json"
            headers["branding"] = publicPrivate
            headers["scheme"] = AppSettings.current.config().scheme()
            headers["language"] = LanguageProvider.currentLanguage()
            headers["deviceId"] = AppSettings.current.config().deviceId()

            // The fixed headers travel inside the request spec, while extraHeaders and the localip
            // map are handed to execute separately.
            val request = HttpRequestSpec(normalizeUrl(urlMeta), headers)
            val additionalHeaders = mutableMapOf<String, String>()
            additionalHeaders["localip"] = LocalIpProvider.localIp()

            // Loading is emitted before any I/O starts, so observers see it ahead of the result.
            emit(NetworkResult.Loading)
            withContext(ioDispatcher) {

                var response: Response? = null
                try {
                    response = request.execute(extraHeaders, additionalHeaders)
                    emit(NetworkResult.Success<T>(handleResponse(response, responseParser)))
                } catch (ex: Throwable) {
                    // If execute itself throws, response is still null and the error carries no
                    // status code.
                    emit(NetworkResult.Error(ex, response?.code()))
                }
            }
        }
    }

    companion object {
        private fun normalizeUrl(url: String): String {
            var resolvedUrl = url

            // Only URLs without an http or https prefix get the base URL prepended. Normalize then
            // collapses dot segments, so a path a/./b/../c becomes a/c.
            if (!(resolvedUrl.startsWith("http://") || resolvedUrl.startsWith("https://"))) {
                resolvedUrl = ApiConfig.baseUrl() + resolvedUrl
            }

            return URI(resolvedUrl).normalize().toString()
        }

        /**
         * Inline with a reified T, so T::class.java is known at each call site and can be handed
         * to Jackson.
         */
        private inline fun <reified T> parseResponse(body: ResponseBody): T {
            return ObjectMapperFactory.getObjectMapper().readValue(body.byteStream(), T::class.java)
        }

        private fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse {
            return parseResponse(body)
        }

        private fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse {
            return parseResponse(body)
        }
    }

}
