package o

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.PrireRoWebView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Loads what a web page asks for through the app's HTTP client instead of the web view's own, so
 * that the page's requests carry the app's session and their JSON events reach the app scripts
 * (ResponseLoader).
 */
class RequestHandler(val executor: Executor = Executor(DependencyContainer.okHttpClient)) {

    /** Sends one request; a status other than 2xx, or no answer, gives an Error. */
    class Executor(private val client: OkHttpClient) {
        fun get(url: String, headers: Map<String, String>): NetworkResult<ResponseBody> =
            execute(Request.Builder().url(url).headers(headers.toHeaders()).get().build())

        fun post(url: String, text: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
            execute(Request.Builder().url(url).headers(headers.toHeaders()).post(body(text, headers)).build())

        fun put(url: String, text: String?, headers: Map<String, String>): NetworkResult<ResponseBody> =
            execute(Request.Builder().url(url).headers(headers.toHeaders()).put(body(text, headers)).build())

        private fun body(text: String?, headers: Map<String, String>): RequestBody =
            text.orEmpty().toRequestBody(headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value?.toMediaTypeOrNull())

        private fun execute(request: Request): NetworkResult<ResponseBody> = try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) NetworkResult.Success(response.body!!)
            else NetworkResult.Error(IOException("HTTP " + response.code + " for " + request.url), response.code).also { response.close() }
        } catch (e: IOException) {
            NetworkResult.Error(e)
        }
    }

    /** The page's request [requestKey] (rewritten from [requestUrl]), with what its script sent. */
    suspend fun loadResource(
        mimeType: String?,
        requestUrl: String?,
        requestKey: String,
        request: WebResourceRequest,
        params: PrireRoWebView.PendingRequest?,
        provider: PrireRoWebView.ViewClient,
    ): WebResourceResponse? = coroutineScope {
        with(ResponseLoader(mimeType.orEmpty(), requestUrl, requestKey, request, this@RequestHandler, params, provider)) { load() }
    }
}
