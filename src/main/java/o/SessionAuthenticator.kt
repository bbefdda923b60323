/*
 * Answers an OkHttp authentication challenge: an active session retries the original request
 * unchanged, and anything else gives up with null.
 */
package o

import common.ErrorReporter
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SessionAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only one challenge at a time blocks its thread here while the session is checked.
        synchronized(this) {
            return try {
                val sessionRenewed = runBlocking {
                    DependencyContainer.sessionChecker.hasActiveSession()
                }
                if (sessionRenewed) {
                    response.request.newBuilder().build()
                } else null

            } catch (e: Exception) {
                // Errors are reported, and the challenge is then dropped.
                ErrorReporter.report(e)
                null
            }
        }
    }
}
