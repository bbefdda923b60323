package o

import okhttp3.Request

/** The key that names one request for the timing monitor: method, URL, body length and type. */
object RequestKeys {
    @JvmStatic
    fun keyOf(request: Request): String {
        val body = request.body
        return "${request.method}•${request.url}•${body?.contentLength() ?: 0}•${body?.contentType() ?: ""}"
    }
}
