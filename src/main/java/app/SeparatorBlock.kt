/*
 * Gives a block an id and a JsonNode theme, with value equality on those two fields, but equals
 * first runs a reflective check. The check reads a stored timestamp and a cached result array from
 * static fields reached through ClassTable.lookup, and reuses that array while it is still fresh
 * by a clock read through reflection. Otherwise it gets an application context and an identity int
 * for this instance, calls a reflectively named method to build a new array, and stores the array
 * and then a new timestamp. When the first ints of elements 0 and 1 of the array differ, equals
 * throws. The private decoders in the companion build every reflected class, method and field name
 * from byte or char tables and numeric arguments.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import o.ReflectionHelper as ClassTable

/**
 * Block receives emptySequence() as its second argument. hashCode and toString use only id and
 * theme, the same fields equals compares.
 */
class SeparatorBlock(
    override val id: String,
    override val theme: JsonNode
) : Block(id, emptySequence(), theme) {

    /**
     * The Boolean returned depends only on identity, type, id and theme. The check before it can
     * only update the shared static fields, return early or throw, so it never changes a true or
     * false result.
     */
    override fun equals(other: Any?): Boolean {
        // With stampKey 0, stampOffset is -1 and stampLength is 0. These three values are used
        // again when the timestamp field is written back, so the read and the write decode the
        // same field name.
        val stampKey: Byte = 0
        val stampOffset = (stampKey - 1).toByte()
        val stampLength = (stampOffset + 1).toByte()
        // Time of the last integrity check, -1 when none has run yet
        val lastCheck: Long = try {
            // Any failure while finding the holder class or reading its static long becomes a bare
            // RuntimeException, so equals stops rather than going on without a timestamp.
            val holder = ClassTable.lookup(
                27 - Color.alpha(0),
                (60048 - (Process.myPid() shr 22)).toChar(),
                signOf(TypedValue.complexToFloat(0)) + 179
            ) as Class<*>
            holder.getField(decodeFieldName(stampKey.toShort(), stampOffset, stampLength.toShort())).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // The label lets return@integrityCheck leave only this block, which skips the array
        // comparison and falls through to the ordinary field comparison.
        run integrityCheck@{
            // state stays null unless a fresh cached array is read or a new one is computed.
            // cached records which of the two paths ran.
            var state: Array<*>? = null
            var cached = false
            if (lastCheck != -1L) {
                // Freshness window: a stored time of 1000 gives an expiry of 2857, so any clock
                // reading up to 2857 reuses the stored array and readings of 2858 or more
                // recompute it.
                val expiry = lastCheck + 1857L
                val now: Long = try {
                    val clockClass = Class.forName(
                        decodeChars(
                            false, charArrayOf(),
                            9 - signOf(TypedValue.complexToFloat(0)),
                            View.resolveSize(0, 0) + 22,
                            View.combineMeasuredStates(0, 0) + 184
                        )
                    )
                    val clockMethod = decodeChars(
                        false, charArrayOf(),
                        signOf(SystemClock.elapsedRealtimeNanos()) + 12,
                        15 - KeyEvent.normalizeMetaState(0),
                        188 - Gravity.getAbsoluteGravity(0, 0)
                    )
                    // getDeclaredMethod with no parameter types and invoke(null) means a static,
                    // no-argument method whose result must box to Long.
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // A recent result is reused instead of running the check again
                if (expiry >= now) {
                    val holder = ClassTable.lookup(
                        27 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ((KeyEvent.getMaxKeyCode() shr 16) + 60048).toChar(),
                        signOf(TypedValue.complexToFraction(0, 0f, 0f)) + 179
                    ) as Class<*>
                    // These key and offset expressions match the ones used on the write path
                    // below, so the array is read from the same field it is stored in.
                    val stateKey = (FIELD_NAME_SEED and 7).toByte()
                    val stateOffset = (-FIELD_NAME_DATA[5]).toByte()
                    state = holder.getField(
                        decodeFieldName(stateKey.toShort(), stateOffset, (stateOffset - 1).toByte().toShort())
                    ).get(null) as Array<*>?
                    cached = true
                }
            }

            if (!cached) {
                val appClass = Class.forName(
                    decodeChars(
                        true, charArrayOf(),
                        18 - TextUtils.indexOf("", '0', 0),
                        signOf(SystemClock.elapsedRealtimeNanos()) + 25,
                        185 - signOf(SystemClock.uptimeMillis())
                    )
                )
                val appMethod = decodeChars(
                    true, charArrayOf(),
                    9 - View.MeasureSpec.getSize(0),
                    18 - signOf(PointF.length(0f, 0f)),
                    signOf(TypedValue.complexToFraction(0, 0f, 0f)) + 191
                )
                // The method is invoked statically and may return null. In that case, or when
                // applicationContext is null, the block exits early with state unset and no
                // comparison takes place.
                var context = appClass.getMethod(appMethod).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }

                val identity: Int = try {
                    val hashClass = Class.forName(
                        decodeName(NAME_DATA[25].toInt(), NAME_DATA[25].toShort(), NAME_DATA[32].toInt())
                    )
                    val hashMethod = decodeName(
                        NAME_DATA[31].toInt(),
                        NAME_DATA[25].toShort(),
                        (NAME_DATA[25].toInt() or 8).toByte().toInt()
                    )
                    // The identity int comes from a static method that takes this instance.
                    // Catching Throwable and rethrowing its cause unwraps reflection's wrapper
                    // exception, so the caller sees the target's own exception.
                    hashClass.getMethod(hashMethod, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                state = try {
                    val checkClass = Class.forName(
                        decodeMemberName(
                            MEMBER_NAME_DATA[36].toShort(),
                            MEMBER_NAME_DATA[90].toInt(),
                            MEMBER_NAME_DATA[19].toShort()
                        )
                    )
                    val checkMethod = decodeMemberName(
                        MEMBER_NAME_DATA[39].toShort(),
                        MEMBER_NAME_DATA[19].toInt(),
                        MEMBER_NAME_DATA[90].toShort()
                    )
                    val contextType = Class.forName(decodeName(37, NAME_DATA[7].toShort(), NAME_DATA[25].toInt()))
                    // The method is called with three arguments: the application context, the
                    // identity int and the constant 4. Its result, an array or null, becomes the
                    // new state.
                    checkClass.getMethod(
                        checkMethod,
                        contextType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, identity, 4) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val stateHolder = ClassTable.lookup(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27,
                    (60047 - TextUtils.indexOf("", '0')).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 179
                ) as Class<*>
                val stateKey = (FIELD_NAME_SEED and 7).toByte()
                val stateOffset = (-FIELD_NAME_DATA[5]).toByte()
                // The array is stored before the new timestamp. If the clock read below fails, the
                // old stamp stays in place, and a fresh-looking stamp is never paired with an
                // array that was not written.
                stateHolder.getField(
                    decodeFieldName(stateKey.toShort(), stateOffset, (stateOffset - 1).toByte().toShort())
                ).set(null, state)

                // The clock is read after the computation finishes, so the freshness window is
                // measured from the end of the check.
                val now: Long = try {
                    val clockClass = Class.forName(
                        decodeChars(
                            false, charArrayOf(),
                            9 - TextUtils.indexOf("", "", 0),
                            TextUtils.indexOf("", "") + 22,
                            185 - signOf(ViewConfiguration.getGlobalActionKeyTimeout())
                        )
                    )
                    val clockMethod = decodeChars(
                        false, charArrayOf(),
                        13 - View.getDefaultSize(0, 0),
                        14 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                        signOf(SystemClock.elapsedRealtimeNanos()) + 187
                    )
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(
                    27 - signOf(AudioTrack.getMinVolume()),
                    (60048 - Color.argb(0, 0, 0, 0)).toChar(),
                    179 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                ) as Class<*>).getField(
                    decodeFieldName(stampKey.toShort(), stampOffset, stampLength.toShort())
                ).set(null, now)
            }

            // The array must be non-null, and elements 0 and 1 must each be an IntArray. Only the
            // first int of each is compared.
            val checked = state!!
            val expected = (checked[1] as IntArray)[0]
            val actual = (checked[0] as IntArray)[0]
            if (actual != expected) {
                // Mismatch: collect the details, then fail on purpose
                val details = ArrayList<Any?>()
                // Each static method takes the whole array, and its result is added to details.
                // Exceptions thrown inside are unwrapped the same way as above.
                val first = try {
                    (ClassTable.lookup(
                        23 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (signOf(AudioTrack.getMinVolume()) + 63938).toChar(),
                        1152 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checked)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(first)
                val second = try {
                    (ClassTable.lookup(
                        TextUtils.indexOf("", "") + 23,
                        (signOf(Process.getElapsedCpuTime()) + 63937).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 1153
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checked)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(second)
                // Unboxing (null as Int?)!! throws a NullPointerException before makeText runs.
                // The Toast is never shown, and equals ends with that exception.
                Toast.makeText(
                    null,
                    actual + (null as Int?)!!,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Checks run from cheapest to most specific: reference identity, then type, then id, then
        // theme.
        if (this === other)
            return true
        else if (other !is SeparatorBlock)
            return false
        else if (id != other.id)
            return false
        else if (theme != other.theme)
            return false
        return true
    }

    /**
     * Equal id and theme always give equal hashes, which keeps the hashCode contract with equals.
     */
    override fun hashCode() = id.hashCode() * 31 + theme.hashCode()

    override fun toString() = "SeparatorBlock(id=$id, theme=$theme)"

    companion object {
        @JvmField
        val MEMBER_NAME_DATA: ByteArray = byteArrayOf()
        const val MEMBER_NAME_SEED = 155
        @JvmField
        val FIELD_NAME_DATA: ByteArray = byteArrayOf()
        const val FIELD_NAME_SEED = 25
        private val NAME_DATA: ByteArray = byteArrayOf()
        const val NAME_SEED = 248
        private const val CHAR_KEY = -1862410419

        /**
         * NaN fails both tests and yields -1. Positive values yield 1 and both zeros yield 0.
         */
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        private fun signOf(value: Long): Int = if (value > 0L) 1 else if (value == 0L) 0 else -1

        // Shifts each char, then optionally rotates and reverses the result
        private fun decodeChars(
            reverse: Boolean,
            encoded: CharArray,
            rotation: Int,
            length: Int,
            offset: Int
        ): String {
            // Reads the first length chars of encoded, adds offset to each, then subtracts a
            // constant derived from CHAR_KEY. Char arithmetic wraps within 16 bits.
            var decoded = CharArray(length)
            var index = 0
            while (index < length) {
                val current = encoded[index]
                decoded[index] = (current.code + offset).toChar()
                decoded[index] = (decoded[index].code -
                    (CHAR_KEY.toLong() xor 0xdf8ff21b90fddf18uL.toLong()).toInt()).toChar()
                index++
            }
            // Rotates left by rotation, which must be between 1 and length. For example, with
            // length 5 and rotation 2, "abcde" becomes "cdeab": the first two chars move to the
            // end and the other three shift to the front.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - rotation, rotation)
                System.arraycopy(copy, rotation, decoded, 0, length - rotation)
            }
            // Reversal happens after rotation, so "cdeab" would become "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                index = 0
                while (index < length) {
                    reversed[index] = decoded[length - index - 1]
                    index++
                }
                decoded = reversed
            }
            return String(decoded)
        }

        /**
         * Produces length + 4 bytes. The first byte is seed * 5 + 114, and each later byte adds
         * FIELD_NAME_DATA[index] - 2, with index starting at start + 5. For the timestamp call
         * (seed 0, start -1, length 0), that is 4 bytes reading the table from index 4.
         */
        private fun decodeFieldName(seed: Short, start: Byte, length: Short): String {
            var index = start + 4
            val size = length + 4
            val data = FIELD_NAME_DATA
            var value = seed * 5 + 114
            val out = ByteArray(size)
            var count = 0
            while (true) {
                index++
                out[count] = value.toByte()
                count++
                if (count == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length always
                    // equals size. Values wrap through toByte.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 2
            }
        }

        /**
         * size is 106 - lengthKey * 86, so lengthKey 1 gives 20 bytes. The first byte is seed * 26
         * + 73, and each later byte adds MEMBER_NAME_DATA[index] - 4, with index starting at start
         * + 5.
         */
        private fun decodeMemberName(start: Short, lengthKey: Int, seed: Short): String {
            var value = seed * 26 + 73
            var index = start + 4
            val data = MEMBER_NAME_DATA
            val size = 106 - lengthKey * 86
            val out = ByteArray(size)
            var count = 0
            while (true) {
                out[count] = value.toByte()
                count++
                if (count == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = value + data[index] - 4
            }
        }

        /**
         * size is length * 7 + 16, so length 0 gives 16 bytes. The first byte is seed + 97, and
         * each later byte adds NAME_DATA[index] - 4. The index starts at 41 - start and is
         * incremented after each read, so the first read is at 41 - start.
         */
        private fun decodeName(start: Int, length: Short, seed: Int): String {
            var value = seed + 97
            var index = 41 - start
            val size = length * 7 + 16
            val out = ByteArray(size)
            val data = NAME_DATA
            var count = 0
            while (true) {
                out[count] = value.toByte()
                count++
                if (count == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 4
                index++
            }
        }
    }
}
