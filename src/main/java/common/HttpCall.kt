package common

import o.HttpClientProvider
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** One GET request to [url] with [headers], sent on the shared OkHttp client. */
class HttpCall(private val url: String, private val headers: Map<String, String>) {
    /** Sends the request with [params] as its query; the result goes to [callback] off the main thread. */
    fun enqueue(params: Map<String, String>?, callback: Callback) {
        val query = url.toHttpUrl().newBuilder()
        params?.forEach { (name, value) -> query.addQueryParameter(name, value) }
        val request = Request.Builder().url(query.build()).get()
        headers.forEach { (name, value) -> request.header(name, value) }
        HttpClientProvider.getClient().newCall(request.build()).enqueue(callback)
    }
}
