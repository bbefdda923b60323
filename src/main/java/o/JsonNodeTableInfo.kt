/*
 * Exposes a JSON node and its name as a NodeTables entry. Construction runs decodeChars and
 * discards what it produces. decodeChars turns each input char into a long through methods found
 * reflectively by DecodeClasses, masks it, and builds a string from the results. All counters are
 * shared statics in the companion, and each accessor call changes them. entryNode throws an
 * ArithmeticException whenever the sum it computes from counter1 is odd.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.JsonNode

class JsonNodeTableInfo(private val name: String, private val node: JsonNode) : NodeTables.Entry(name, emptySequence(), node, 0) {

    init {
        // Decodes the name of the node parameter; the result is not kept
        decodeChars(CharArray(0), 4967 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), arrayOfNulls(1))
    }

    companion object {

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        const val DECODE_KEY = 139

        /**
         * This value is only read in this file, where it is mixed into the mask applied to each
         * decoded long.
         */
        private var longValueState = 2273662310850264673L

        private var counter0 = 0

        private var counter1 = 1

        private var counter10 = 0

        private var counter11 = 1

        // Decodes input through reflective helper classes and stores the result in out[0]
        private fun decodeChars(input: CharArray, key: Int, out: Array<Any?>) {
            val cursor = DecodeState()
            cursor.key = key
            val length = input.size
            val values = LongArray(length)
            cursor.index = 0

            // With counter11 at its starting value of 1, this sets counter10 to 26.
            counter10 = (counter11 + 25) % 128

            // The loop never advances cursor.index itself. Progress relies on the reflective
            // calls, which receive cursor, moving the index forward.
            while (cursor.index < input.size) {
                // The position is captured before the reflective call because that call receives
                // cursor and may change its index.
                val position = cursor.index
                val c = input[cursor.index]
                val longValue: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cursor
                    args[1] = cursor
                    args[0] = c.code
                    // Thread priorities lie in -20..19, so adding 20 gives 0..39, shifting right
                    // by 6 gives 0, and classIndex is 32.
                    val classIndex = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 32
                    val classKey = KeyEvent.normalizeMetaState(0).toChar()
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    // The third key is the sign of the clock reading plus 391, so any positive
                    // reading gives 392.
                    val decoderClass = DecodeClasses.find(classIndex, classKey,
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 391) as Class<*>
                    val zero: Byte = 0
                    val zeroCopy = zero
                    longValue = decoderClass.getMethod(decodeString(zero, zeroCopy, zeroCopy.toShort()),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method. Rethrowing the
                    // cause lets the caller see the original exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Each result is XORed with a mask built from longValueState and a fixed constant.
                values[position] = longValue xor (longValueState xor -0x6d6f72fb074f30d9L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    (DecodeClasses.find(View.MeasureSpec.makeMeasureSpec(0, 0) + 28,
                            (56039 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                            Color.blue(0) + 995) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            val chars = CharArray(length)
            cursor.index = 0

            // With counter11 still 1, this sets counter10 to 12.
            counter10 = (counter11 + 11) % 128

            while (true) {
                if (cursor.index >= input.size) {
                    out[0] = String(chars)
                    return
                }
                // Only the low 16 bits of each long survive the toInt().toChar() conversion.
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (DecodeClasses.find((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 28,
                            (TextUtils.lastIndexOf("", '0') + 56040).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 995) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        private fun decodeString(indexKey: Byte, lengthKey: Byte, valueKey: Short): String {
            // With all keys zero, size is 1 and last is 0. The loop writes one byte from the
            // starting value and returns before it reads table, which matters because EMPTY_BYTES
            // has no elements.
            var index = indexKey * 4 + 4
            val table = EMPTY_BYTES
            var value = 119 - valueKey * 4
            val size = 1 - lengthKey * 3
            val result = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                index++
                value = last + value
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // The bytes are read as ISO-8859-1, so each byte maps to exactly one char.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val step = table[index]
                index++
                value += step
            }
        }
    }

    override fun entryNode(): JsonNode {
        // Trace from the start values: counter1 is 1, so next is 64, which is even, and the node
        // is returned. After one entryName call, counter1 is 109 and next is 172, which is also
        // even.
        val next = counter1 + 63
        counter0 = next % 128
        val e = node
        if (next % 2 != 0) {
            // Odd counter values end in a division by zero
            val trap = 95 / 0
        }
        return e
    }

    override fun entryName(): String {
        // Starting from counter0 of 0, this sets counter1 to 109 and then counter0 to 20.
        counter1 = (counter0 + 109) % 128
        val e = name
        counter0 = (counter1 + 39) % 128
        return e
    }
}
