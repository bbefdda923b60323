/*
 * Serves as a flow builder body that checks a shared table before sending one POST through
 * ApiClient. A stored long field is compared with a long returned by a method found by reflection.
 * When that field is unset or stale, a counter method supplies a size, a builder method makes a
 * new table, and both the table field and the stored long are written back. Element 0 of the first
 * two IntArrays in the table must then match, or the method throws before any request. Class,
 * field and method names come from the companion's decode helpers, and nothing is emitted to the
 * collector.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

class SettingsSyncContinuation(
    private val desc: ApiClient,
    private val requestUrl: kotlin.String,
    private val headers: kotlin.collections.Map<*, *>,
    private val params: kotlin.collections.Map<*, *>,
    private val flag: kotlin.Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Loads the shared table, rebuilding it when the stored value is unset
        // or more than 1950 behind the current one.
        val stale = try {
            val index = 37 - TextUtils.getOffsetAfter("", 0)
            val floatValue = TypedValue.complexToFloat(0)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // complexToFloat(0) and complexToFraction(0, ...) are both 0, so the sign tests pick
            // 0. The char argument is therefore 0 and the last argument is 142.
            val storedHolder = ClassResolver.resolve(
                index,
                (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1).toChar(),
                142 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            ) as Class<*>
            val storedKey = nameTable[35]
            // The field is static, so getLong takes null as the receiver, and a value of -1 forces
            // the rebuild branch.
            val storedValue = storedHolder.getField(
                decodeMember(storedKey.toShort(), storedKey.toShort(), (-nameTable[49]).toByte().toShort())
            ).getLong(null)
            if (storedValue == -1L) {
                true
            } else {
                val className = arrayOfNulls<Any>(1)
                // decodeChars returns its string through the one-slot array. It does not use a
                // return value.
                decodeChars(null, null, byteArrayOf(), 127 - TextUtils.getCapsMode("", 0, 0), className)
                val sourceClass = Class.forName(className[0] as String)
                val position = ExpandableListView.getPackedPositionForGroup(0)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    null, null, byteArrayOf(),
                    (if (position < 0L) -1 else if (position == 0L) 0 else 1) + 127,
                    methodName
                )
                // The method is static with no arguments, so it is invoked on null. Its result
                // must be a Long, or the cast throws and the catch below replaces the error with a
                // bare RuntimeException.
                storedValue + 1950L < (sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        @Suppress("UNCHECKED_CAST")
        val table: Array<Any?> = if (!stale) {
            val maxVolume = AudioTrack.getMaxVolume()
            val tableHolder = ClassResolver.resolve(
                37 - (ViewConfiguration.getPressedStateDuration() shr 16),
                TextUtils.indexOf("", "", 0, 0).toChar(),
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 141
            ) as Class<*>
            tableHolder.getField(
                decodeMember(nameTable[20].toShort(), nameTable[18].toShort(), (-nameTable[36]).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            // The counter method takes this continuation as its single Object argument, and its
            // Int result sizes the new table.
            val count = try {
                val key = (-byteTable!![5]).toByte()
                val keyBelow = (key - 1).toByte()
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes(key, keyBelow.toInt(), keyBelow.toShort(), typeName)
                val counterClass = Class.forName(typeName[0] as String)
                val nextKey = (byteTable!![5] + 1).toByte()
                val negatedKey = (-byteTable!![5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(nextKey, nextKey.toInt(), negatedKey.toShort(), methodName)
                counterClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflection wraps thrown errors in InvocationTargetException, so rethrowing the
                // cause surfaces the error from the reflected method itself.
                throw e.cause ?: e
            }
            val refreshed = try {
                val builderClass = ClassResolver.resolve(
                    37 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    KeyEvent.normalizeMetaState(0).toChar(),
                    141 - TextUtils.indexOf("", '0')
                ) as Class<*>
                val key = nameTable[18]
                // The builder is looked up with a primitive int parameter, which matches the
                // unboxed count passed in.
                builderClass.getMethod(
                    decodeMember(key.toShort(), (key.toInt() or 0x31).toByte().toShort(), nameTable[14].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, count) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val nanos = SystemClock.elapsedRealtimeNanos()
            val tableHolder = ClassResolver.resolve(
                (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 36,
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 142
            ) as Class<*>
            // Storing into the field read by the fresh branch means later calls reuse this table
            // until the stored long goes stale again.
            tableHolder.getField(
                decodeMember(nameTable[20].toShort(), nameTable[18].toShort(), (-nameTable[36]).toByte().toShort())
            ).set(null, refreshed)
            // The current long is read after the table is stored. Writing it into the stored field
            // below restarts the staleness window.
            val currentValue = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(null, null, byteArrayOf(), 127 - (ViewConfiguration.getDoubleTapTimeout() shr 16), className)
                val sourceClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(null, null, byteArrayOf(), Color.alpha(0) + 127, methodName)
                sourceClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val length = PointF.length(0.0f, 0.0f)
            val storedHolder = ClassResolver.resolve(
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 37,
                View.combineMeasuredStates(0, 0).toChar(),
                142 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ) as Class<*>
            val storedKey = nameTable[35]
            storedHolder.getField(
                decodeMember(storedKey.toShort(), storedKey.toShort(), (-nameTable[49]).toByte().toShort())
            ).set(null, currentValue)
            refreshed
        }

        // table[1] holds the expected value and table[0] the actual one, each at element 0.
        // Entries that are not IntArrays make these casts throw.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(table[2] as String)
            // Unboxing null throws before the toast is shown
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        try {
            // The request result is discarded. A thrown exception is only logged, so the flow
            // still completes normally.
            desc.request(
                "POST",
                requestUrl,
                headers,
                params,
                flag
            )
        } catch (e1: kotlin.Exception) {
            LogFacade.logError(e1)
        }
    }

    companion object {
        /**
         * JvmField exposes nameTable as a plain static field. decodeMember and the field lookups
         * read it by index.
         */
        @JvmField
        val nameTable = byteArrayOf()
        const val NAME_TABLE_KEY = 171
        private var byteTable: ByteArray? = byteArrayOf()
        const val BYTE_TABLE_KEY = 85
        /**
         * These flags choose which input array decodeChars reads. While useByteInput is true, only
         * the byte path runs.
         */
        private var useByteInput = true
        private var charTable: CharArray? = charArrayOf()
        private var useCharInput = true
        /**
         * charKey is XORed with the same 64-bit mask used on the char table to get the amount
         * subtracted from each looked-up char.
         */
        private var charKey = -1414203997

        // Builds a string from the char table, reading the given indices in reverse order
        private fun decodeChars(ints: IntArray?, chars: CharArray?, bytes: ByteArray?, offset: Int, result: Array<Any?>) {
            val state = DecodeState()
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (i in 0 until length) {
                    // Each table char is XORed with the mask and truncated back to a char. This
                    // fills a decoded copy and leaves charTable unchanged.
                    decoded[i] = (table[i].code.toLong() xor 0xdbbfcd1fabb4f550uL.toLong()).toInt().toChar()
                }
                table = decoded
            }
            val key = (0xdbbfcd1fabb4f550uL.toLong() xor charKey.toLong()).toInt()
            if (useByteInput) {
                state.length = bytes!!.size
                val result0 = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Output position i reads input element length-1-i, so three bytes give out[0]
                    // from bytes[2]. Each byte plus offset indexes the decoded table, and key is
                    // subtracted from the char found there.
                    result0[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    state.index++
                }
                result[0] = String(result0)
                return
            }
            if (useCharInput) {
                state.length = chars!!.size
                val result0 = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // The char and int paths subtract offset from the input value, whereas the
                    // byte path adds it.
                    result0[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    state.index++
                }
                result[0] = String(result0)
                return
            }
            state.length = ints!!.size
            val result0 = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result0[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            result[0] = String(result0)
        }

        // Builds a member name by summing entries of the name table
        private fun decodeMember(first: Short, second: Short, third: Short): String {
            val table: ByteArray? = nameTable
            // The output has first*2+4 bytes, so first=1 gives 6 bytes. The first byte is
            // second+65, and each later byte adds table[index]-1 to the previous one.
            var value = second + 65
            val size = first * 2 + 4
            var index = third + 4
            val out = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = index + value - 1
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // index is advanced before the byte is written, so the first table read is at
                // third+5.
                index++
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table!![index] - 1
                position = next
            }
        }

        // Builds a name by summing entries of the byte table
        private fun decodeBytes(first: Byte, second: Int, third: Short, result: Array<Any?>) {
            // Table reads start at first*15+4 and move upward by one per output byte.
            var index = first * 15 + 4
            var value = 106 - third
            // The output length is 16-2*second, so second=1 gives 14 bytes. A size of 0 or less
            // fails at the first write.
            val size = 16 - second * 2
            val table = byteTable
            val out = ByteArray(size)
            var position: Int
            if (table == null) {
                value = index + value + 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // The first byte is 106-third, and each later byte adds table[index]+2 to the
                // previous value.
                out[position] = value.toByte()
                if (next == size) {
                    result[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                value = value + table!![index] + 2
                index++
                position = next
            }
        }
    }
}
