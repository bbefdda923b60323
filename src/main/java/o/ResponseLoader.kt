/*
 * Sends a web request through the handler's executor, choosing the call by HTTP method, and turns
 * a successful result into a WebResourceResponse or null. POST and PUT need pending params that
 * hold the body and headers. A POST to an upload-photo path goes to the view client instead. JSON
 * bodies also have their events passed to the shared sequence before they are returned. Image
 * bodies and bodies with no content type give null. Errors are logged and also give null.
 */
package o

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.PrireRoWebView
import common.ErrorLogger
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches the data for the request and, where needed, wraps it in a [WebResourceResponse].
 */

internal class ResponseLoader(
        private val mimeType: String,
        private val requestUrl: String?,
        private val requestKey: String,
        private val request: WebResourceRequest,
        private val handler: RequestHandler,
        private val params: PrireRoWebView.PendingRequest?,
        private val responseProvider: PrireRoWebView.ViewClient
) {

    /**
     * Runs as an extension on the caller's CoroutineScope; because the async block is awaited at
     * once, the caller suspends until the fetch finishes.
     */
    suspend fun CoroutineScope.load(): WebResourceResponse? {
        val response = async {
            when (request.method) {
                "POST" -> {
                    when {
                        // Without stored params there is no body or headers to resend, so the load
                        // returns null.
                        params == null -> null
                        request.url.lastPathSegment == "upload-photo" -> responseProvider.uploadPhoto(requestKey)
                        else -> handler.executor.post(requestKey, params.body, params.headers)
                    }
                }
                "PUT" -> {
                    when {
                        params == null -> null
                        else -> handler.executor.put(requestKey, params.body, params.headers)
                    }
                }
                else -> {
                    // GET and any other method send the stored headers, or an empty map when there
                    // are no params.
                    handler.executor.get(requestKey, params?.headers
                            ?: mapOf())
                }
            }
        }.await()

        return when (response) {
            null -> null
            is NetworkResult.Success -> {
                val body = response.data
                // The body is decoded as UTF-8 text here, which consumes its stream; the responses
                // below re-encode this text as UTF-8 bytes.
                val string = body.byteStream().bufferedReader().use { it.readText() }
                // Chooses only by MIME subtype, so for example application/json and text/json both
                // take the json branch.
                when (body.contentType()?.subtype) {
                    null -> null
                    "png", "jpeg", "svg", "gif" -> {
                        // Images get no intercepted response.
                        null
                    }
                    "json" -> {
                        // Hand the events in the JSON payload to the app scripts.
                        val json = ObjectMapperFactory.getObjectMapper()
                                .readValue(string, Map::class.java)
                        @Suppress("UNCHECKED_CAST")
                        DependencyContainer.sequence.handleEvents(json as Map<String, Any>)
                        WebResourceResponse(mimeType, "UTF-8", ByteArrayInputStream(string.toByteArray()))
                    }
                    else -> WebResourceResponse(mimeType, "UTF-8", ByteArrayInputStream(string.toByteArray()))
                }

            }
            else -> {
                // Any result that is not a Success is treated as an Error; the cast throws for any
                // other type.
                val error = response as NetworkResult.Error
                ErrorLogger.logException(
                    error.exception,
                    "Unable to process url: \n $requestUrl \n $requestKey,\n error code: ${error.httpCode}"
                )
                null
            }
        }
    }

}
