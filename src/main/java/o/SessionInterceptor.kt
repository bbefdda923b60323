package o

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The client's session interceptor: a request to the open event's node carries the event's auth
 * headers (as ApiClient.request sends them), unless it names its own; other requests pass unchanged.
 */
class SessionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val event = EventSession.current().currentEvent
        if (event == null || event.nodeUrl.isEmpty() || !request.url.toString().startsWith(event.nodeUrl) ||
            request.header("X-Auth-Key") != null) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        event.serverAuthHeaders.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
