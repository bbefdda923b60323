/*
 * Resolves a class and calls its static three-String method with cmd and dJson twice. The returned
 * string and conn then go to requestWithMap on the descriptor's dispatcher, and its result is
 * returned.
 */
package o

import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import kotlinx.coroutines.withContext

private suspend fun WriterBasedJsonGenerator.fetchWithReflectionAlt(
	cmd: String,
	dJson: String,
	conn: Map<*, *>
): Any? {
	return try {
		val clazz = ClassResolver.resolve(
			(TextUtils.getOffsetAfter("", 0) + 54844).toChar(),
			32 - KeyEvent.getDeadChar(0, 0),
			ImageFormat.getBitsPerPixel(0) + 1
		) as Class<*>
		val method = clazz.getMethod(
			"RemoteActionCompatParcelizer",
			String::class.java,
			String::class.java,
			String::class.java
		)
		val result = method.invoke(
			null,
			cmd,
			dJson,
			dJson
		) as String
		result
	} catch (t: Throwable) {
		// Reflection wraps an exception thrown inside the invoked method, so throwing the cause
		// passes the original error to the caller.
		throw t.cause ?: t
	}.let { data ->
		val real = descriptor()
		withContext(real.dispatcher) {
			requestWithMap(real, data, conn)
		}
	}
}
