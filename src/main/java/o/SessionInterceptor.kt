package o

import okhttp3.Interceptor
import okhttp3.Response

/** The client's session interceptor: the session rides on the cookie jar, so requests pass unchanged. */
class SessionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
