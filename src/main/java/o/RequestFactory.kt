package o

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Builds the global server's requests that have no endpoint object of their own. */
open class RequestFactory {

    companion object {
        /** The login configuration (login pages and their texts) in [language]. */
        @JvmStatic
        fun buildRequest(language: String): Request = Request.Builder()
            .url((ApiConfig.baseUrl() + "login-config").toHttpUrl().newBuilder().addQueryParameter("language", language).build())
            .get()
            .build()
    }
}
