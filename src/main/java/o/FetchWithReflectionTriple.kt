/*
 * Passes three caller strings unchanged to a static method found by reflection. The resulting
 * string and conn then go through requestWithMap on the descriptor's dispatcher.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

private suspend fun WriterBasedJsonGenerator.fetchWithReflectionTriple(
	arg0: String,
	arg1: String,
	arg2: String,
	conn: Map<*, *>
): Any? {
	return try {
		val cls = ClassResolver.resolve(
			(54844 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
			KeyEvent.getModifierMetaStateMask().toByte() + 33,
			TextUtils.getOffsetBefore("", 0)
		) as Class<*>
		val method = cls.getMethod(
			"RemoteActionCompatParcelizer",
			String::class.java, String::class.java, String::class.java
		)
		// A null or non-String return fails this cast inside the try, so it goes through the same
		// rethrow path as a reflection error.
		method.invoke(
			null,
			arg0,
			arg1,
			arg2
		) as String
	} catch (e: Throwable) {
		throw e.cause ?: e
	}.let { url ->
		val d = descriptor()
		withContext(d.dispatcher) {
			requestWithMap(d, url, conn)
		}
	}
}
