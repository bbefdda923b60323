/*
 * Gets a string from a static method that is found by reflection on the class ClassResolver
 * returns. It then runs requestWithMap with that string and the given map on the descriptor's
 * dispatcher and returns its result. When a failure in the reflective step has a cause, the cause
 * is rethrown instead, so errors raised inside the invoked method reach the caller directly.
 */
package o

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

private suspend fun WriterBasedJsonGenerator.fetchWithReflection(
    cmd: String,
    arg1: String,
    format: Map<String, String>
): Any {
    return try {
        val name = ClassResolver.resolve(
            (54844 - Drawable.resolveOpacity(0, 0)).toChar(),
            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 31,
            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1
        ) as Class<*>

        // cmd fills the first parameter and arg1 fills both the second and the third.
        name.getMethod(
            "RemoteActionCompatParcelizer",
            String::class.java,
            String::class.java,
            String::class.java
        ).invoke(null, cmd, arg1, arg1) as String
    } catch (e: Throwable) {
        // إعادة رمي سبب الاستثناء الناتج عن الـ Reflection
        throw e.cause ?: e
    }.let { resolvedUrl ->
        // تنفيذ الطلب داخل نطاق withContext
        val d = descriptor()
        withContext(d.dispatcher) {
            requestWithMap(d, resolvedUrl, format)
        }
    }
}
