/*
 * Combines two strings into the string signed through a static method reached by reflection. It
 * then runs requestWithMapAlt with that string and the map on the dispatcher of the repository
 * from internalWriteValue.descriptor(). This mirrors RepositoryOwner8Lambda3 with one input fewer.
 */
package o

import android.graphics.Color
import android.view.MotionEvent
import android.widget.ExpandableListView
import kotlinx.coroutines.withContext

suspend fun RepositoryOwner8Lambda4(componentName: String, preferencesDirName: String, internalWriteValue: WriterBasedJsonGenerator, internalWriteInt: Map<*, *>): Any? {
    // The two values are combined by a method of a class loaded at runtime, looked up by name
    val signed = try {
        val signature = arrayOf(componentName, preferencesDirName)
        (HiddenClasses.load((54843 - MotionEvent.axisFromString("")).toChar(), ExpandableListView.getPackedPositionGroup(0L) + 32, Color.argb(0, 0, 0, 0)) as Class<*>)
            .getMethod("IconCompatParcelizer", String::class.java, String::class.java)
            .invoke(null, *signature) as String
    } catch (e: Throwable) {
        // This unwraps the InvocationTargetException from invoke so the target's own error
        // propagates, falling back to e when there is no cause.
        throw e.cause ?: e
    }
    val repository = internalWriteValue.descriptor()
    return withContext(repository.dispatcher) { requestWithMapAlt(repository, signed, internalWriteInt) }
}
