package o

import android.util.Log
import java.io.File

/** The monitoring storage's own log (LockingFileStore): warnings and errors go to the device log. */
open class LogReporter(private val tag: String) {
    fun logWarning(message: String) {
        Log.w(tag, message)
    }

    fun logError(message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }
}

/** mkdirs(), false where a SecurityException stops it. */
fun File.mkdirsSafely(): Boolean = try {
    mkdirs()
} catch (e: SecurityException) {
    false
}

/** renameTo(), false where a SecurityException stops it. */
fun File.renameToSafely(dest: File): Boolean = try {
    renameTo(dest)
} catch (e: SecurityException) {
    false
}
