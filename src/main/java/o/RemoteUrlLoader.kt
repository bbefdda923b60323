package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One endpoint of the account server: its URL and the headers sent with it. Builds the JSON POST
 * of a call's params; execute runs a request and returns the response unread.
 */
class RemoteUrlLoader @JvmOverloads constructor(val baseUrl: String, val headers: Headers = Headers.headersOf()) {

    constructor(baseUrl: String, headers: Map<String, String>) : this(baseUrl, headers.toHeaders())

    /** The params that load posts. */
    var data: Map<String, Any?> = emptyMap()

    /** Posts data to the URL and drops the answer (a report that expects none). */
    fun load() {
        execute(buildRequest(data)).close()
    }

    fun buildRequest(params: Map<String, Any?>): Request {
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(params)
        return Request.Builder().url(baseUrl).headers(headers)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }

    companion object {
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun execute(request: Request): Response = client.newCall(request).execute()
    }
}
