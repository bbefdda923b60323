/*
 * A no-argument callback that reports an IOException with HTTP 401 to onError, then clears the
 * shared navigateOnInvalidCred flag.
 */
package o

import java.io.IOException
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

class UnauthorizedReply(
	private val onError: (IOException, Int) -> Unit,
	private val navigateOnInvalidCred: Ref.BooleanRef
) : () -> Unit {

	override fun invoke() {
		onError(IOException("{}"), HttpURLConnection.HTTP_UNAUTHORIZED)
		navigateOnInvalidCred.element = false
	}
}
