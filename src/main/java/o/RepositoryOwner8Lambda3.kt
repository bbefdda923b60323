/*
 * Combines three strings into the string signed through a static method reached by reflection. It
 * then runs requestWithMap with that string and the given map, on the dispatcher of the repository
 * returned by internalWriteValue.descriptor(). The call suspends until the request finishes.
 */
package o

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import kotlinx.coroutines.withContext

suspend fun RepositoryOwner8Lambda3(componentName: String, preferencesDirName: String, preferencesFileName: String, internalWriteValue: WriterBasedJsonGenerator, internalWriteInt: Map<*, *>): Any? {
    // The three values are combined by a method of a class loaded at runtime, looked up by name
    val signed = try {
        val signature = arrayOf(componentName, preferencesDirName, preferencesFileName)
        (HiddenClasses.load((54845 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(), MotionEvent.axisFromString("") + 33, PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }) as Class<*>)
            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
            .invoke(null, *signature) as String
    } catch (e: Throwable) {
        // Method.invoke wraps errors from the target in an InvocationTargetException. Rethrowing
        // the cause surfaces the original error, and e itself is thrown when there is no cause.
        throw e.cause ?: e
    }
    val repository = internalWriteValue.descriptor()
    // withContext switches to the repository's dispatcher only for the request and returns its
    // result to the caller.
    return withContext(repository.dispatcher) { requestWithMap(repository, signed, internalWriteInt) }
}
