/*
 * Works like UnauthorizedReply: invoking it sends onError an IOException with code 401, then sets
 * the shared flag reference to false.
 */
package o

import java.io.IOException
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

class UnauthorizedReplyAlt(
	private val onError: (IOException, Int) -> Unit,
	private val navigateOnInvalidCred: Ref.BooleanRef
) : () -> Unit {

	override fun invoke() {
		onError(IOException("{}"), HttpURLConnection.HTTP_UNAUTHORIZED)
		navigateOnInvalidCred.element = false
	}
}
