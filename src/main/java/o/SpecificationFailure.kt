/*
 * Represents a failed window specification check. A WindowStrictModeException is built once, when
 * the object is constructed. compute throws that exception in STRICT mode, logs the message and
 * returns null in LOG mode, and returns null in QUIET mode. require returns this unchanged, so
 * later checks in a chain add nothing, and the first failure's value and message are kept.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.window.core.Logger
import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException
import java.lang.reflect.Array as ReflectArray

internal class SpecificationFailure<T: Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: androidx.window.core.Logger,
    private val mode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {
    /*
     * Exception thrown in strict mode; the first two frames of its stack trace are dropped.
     */
    private val failure: WindowStrictModeException

    init {
        // Because the exception is built eagerly, its trace points at the construction site, not
        // at compute, and the two innermost frames are then removed.
        val throwable = WindowStrictModeException(createMessage(value, message))
        val firstTrace = throwable.stackTrace
        val trace = firstTrace.drop(2)

        // Decodes the class name used as the element type of the trimmed trace array.
        val encoded = encodedName
        val offset = (encoded[16] - 1).toByte()
        val base = encoded[16]
        val length = 27 - base * 2
        var index = offset + 4
        var current = 106 - base * 3
        val decoded = ByteArray(length)
        var position = -1
        val last = length - 1
        if (encoded == null) {
            current = last - index + 2
            position = -1
        }
        // Fills decoded from the front: each later byte is the previous one minus the next
        // encodedName entry plus 2, and the loop stops once the last slot is written.
        while (true) {
            position++
            index++
            decoded[position] = current.toByte()
            if (position == last) {
                break
            }
            current = current - encoded[index] + 2
        }
        // ISO_8859_1 maps each byte to one char, so the class name has exactly length characters.
        val elementType = Class.forName(String(decoded, Charsets.ISO_8859_1))

        @Suppress("UNCHECKED_CAST")
        val traceArr = (trace as java.util.Collection<*>).toArray(
            ReflectArray.newInstance(elementType, 0) as Array<Any?>
        ) as Array<StackTraceElement>
        throwable.setStackTrace(traceArr)
        failure = throwable
    }

    override fun compute(): T? {
        return when (mode) {
            // Every STRICT call throws the same exception instance.
            SpecificationComputer.VerificationMode.STRICT -> throw failure
            SpecificationComputer.VerificationMode.LOG -> {
                // The message is rebuilt with createMessage on each LOG call.
                logger.debug(tag, createMessage(value, message))
                null
            }
            SpecificationComputer.VerificationMode.QUIET -> {
                null
            }
        }
    }

    /**
     * The message and condition are ignored, and the condition is never run.
     */
    override fun require(message: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }

    companion object {
        /**
         * Entry 16 sets both the starting byte and the output length of the loop in init.
         */
        private val encodedName: ByteArray = byteArrayOf(92, 68, 83, 40, 11, -19, 23, 53, -60, 13, -11, 9, 59, -35, -31, 21, 0, -6, 25, -28, 19, 0, 0, 34, -37, 9, -6, 10, -7, -4)

        @JvmField
        val SEED: Int = 178
    }

}
