package o

import okhttp3.Interceptor
import okhttp3.Response

/** The client's network interceptor: each response comes back from the network unchanged. */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
