/*
 * Builds account and invitation-token endpoint URLs from ApiConfig.baseUrl() and turns OkHttp
 * responses into typed results. handleResponse calls the caller's parse function only for HTTP
 * 200. Any other status goes to an error handler, which by default throws with the status message.
 * In every path the response body is closed afterwards.
 */
package o

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class AccountApi(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        val checkExistsUrl get() = API_CHECK_EXISTS
        val signInUrl get() = API_SIGNIN
        val signUpUrl get() = API_SIGNUP
        val tokenRevokeUrl get() = API_TOKEN_REVOKE
        val tokenValidateUrl get() = API_TOKEN_VALIDATE
        val passwordResetUrl get() = API_PASSWORD_RESET
        val passwordChangeUrl get() = API_PASSWORD_CHANGE
        val passwordCheckUrl get() = API_PASSWORD_CHECK

        /**
         * These are evaluated once, when the companion object is initialized, so the getters above
         * return the stored strings and do not call baseUrl() again.
         */
        private val API_CHECK_EXISTS = ApiConfig.baseUrl()+"/account/exists"
        private val API_SIGNIN = ApiConfig.baseUrl()+"/account/signin"
        private val API_SIGNUP = ApiConfig.baseUrl()+"/account/signup"
        private val API_TOKEN_REVOKE = ApiConfig.baseUrl()+"/tokens/invitations/revoke"
        private val API_TOKEN_VALIDATE = ApiConfig.baseUrl()+"/tokens/invitations/validate"
        private val API_PASSWORD_RESET = ApiConfig.baseUrl()+"/account/password/reset"
        private val API_PASSWORD_CHANGE = ApiConfig.baseUrl()+"/account/password/change"
        private val API_PASSWORD_CHECK = ApiConfig.baseUrl()+"/account/password/check"
    }

    fun <T> handleResponse(response: Response, parse : (ResponseBody) -> T, handleError: (Response) -> T = ::handleResponseFail) : T {
        return try {
            if (response.code == HttpURLConnection.HTTP_OK) {
                // A 200 with no body throws here, and the finally block still runs but finds no
                // body to close.
                val body = response.body ?: throw Throwable(
                    "Response is empty!"
                )
                parse(body)
            }else{
                handleError(response)
            }
        }finally {
            // This runs after parse or handleError returns or throws, so parse must finish reading
            // the body before it returns.
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    /**
     * This is the default error handler and never returns a T. The thrown Throwable carries only
     * the HTTP reason phrase, which may be empty.
     */
    private fun <T> handleResponseFail(response: Response) : T {
        throw Throwable(response.message)
    }
}
