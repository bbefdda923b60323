/*
 * Calls a static two-String method by reflection with cmd and link. It then passes the returned
 * string and conn to requestWithMapAlt on the descriptor's dispatcher and returns that result.
 * When an exception from the reflective step has a cause, the cause is rethrown instead.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import kotlinx.coroutines.withContext

private suspend fun WriterBasedJsonGenerator.fetchWithReflectionPair(
	cmd: String,
	link: String,
	conn: Map<*, *>
): Any? {
	return try {
		val clazz = ClassResolver.resolve(
			(KeyEvent.normalizeMetaState(0) + 54844).toChar(),
			((android.os.Process.getThreadPriority(0) + 20) shr 6) + 32,
			TextUtils.getOffsetAfter("", 0)
		) as Class<*>
		val method = clazz.getMethod(
			"IconCompatParcelizer",
			String::class.java,
			String::class.java
		)
		val result = method.invoke(
			null,
			cmd,
			link
		) as String
		result
	} catch (t: Throwable) {
		throw t.cause ?: t
	}.let { data ->
		val real = descriptor()
		withContext(real.dispatcher) {
			requestWithMapAlt(real, data, conn)
		}
	}
}
