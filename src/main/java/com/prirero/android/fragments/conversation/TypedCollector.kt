/*
 * Turns a flow of JSON strings into a flow of typed values by parsing each string with ApiClient's
 * object mapper against a TypeReference and passing the result to the wrapped collector. Before
 * each parse, emit runs a check. The check reads a stamp and a table from static fields on classes
 * resolved through ReflectionHelper, and rebuilds and stores both through reflective calls when
 * needed. It then compares the first ints of table entries 0 and 1. The companion's decoders build
 * the class, method and field names that those reflective calls use.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.DecodeState
import o.ApiClient
import o.ReflectionHelper

/**
 * The reference may be null and is passed unchanged to readValue; the wrapped collector receives
 * values cast to T.
 */
class TypedCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<*>?) : FlowCollector<String> {
    /**
     * The check runs again for every string, so a thrown exception or a mismatch stops that string
     * from ever reaching the downstream collector.
     */
    override suspend fun emit(value: String) {
        // Loads the cached check table, rebuilding it when its stamp is unset or stale;
        // a mismatch between its first two entries ends in a deliberate crash.
        run verify@{
            val table: Array<*>
            // Stays false when the stamp is -1, which makes the rebuild branch run whenever no
            // stamp has been stored yet.
            var cached = false
            try {
                val holder = ReflectionHelper.resolveClass((KeyEvent.getMaxKeyCode() shr 16) + 27,
                        (60047 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        179 - TextUtils.indexOf("", "")) as Class<*>
                // The same fieldName(0, 0, 0) call names the field that receives the new stamp
                // after a rebuild, so reads and writes use one slot.
                val stamp = holder.getField(fieldName(0, 0, 0)).getLong(null)
                if (stamp != -1L) {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeChars(null, null, byteArrayOf(), TextUtils.lastIndexOf("", '0', 0, 0) + 128, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decodeChars(null, null, byteArrayOf(), PointF.length(0.0f, 0.0f).compareTo(0.0f) + 127, clockMethod)
                    // The table counts as fresh while the clock value is at most 2046 above the
                    // stamp; for example, stamp 1000 stays fresh until the clock passes 3046.
                    cached = stamp + 2046L >= (clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflection failure becomes a bare RuntimeException with no cause attached.
                throw RuntimeException()
            }
            if (cached) {
                val holder = ReflectionHelper.resolveClass(PointF.length(0.0f, 0.0f).compareTo(0.0f) + 27,
                        (60048 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        179 - Color.argb(0, 0, 0, 0)) as Class<*>
                // Reads the table from the field named by fieldName(1, 1, 1), the same field the
                // rebuild branch writes.
                table = holder.getField(fieldName(1, 1, 1)).get(null) as Array<*>
            } else {
                val providerName = arrayOfNulls<Any>(1)
                decodeChars(null, null, byteArrayOf(), View.MeasureSpec.makeMeasureSpec(0, 0) + 127, providerName)
                val providerClass = Class.forName(providerName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeChars(null, null, byteArrayOf(), 128 - AudioTrack.getMaxVolume().compareTo(0.0f), getterName)
                // Gets a Context from a static getter found by reflection, then narrows it to its
                // application context.
                var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
                context = context?.applicationContext
                // With no context the rebuild cannot run, so the check ends here and parsing goes
                // ahead with no comparison.
                if (context == null) {
                    return@verify
                }
                // The handle is an Int that a static method computes from this collector instance,
                // and it is passed on to the table builder.
                val handle = try {
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeBytes(byteTable[25].toShort(), byteTable[25].toShort(), byteTable[25], hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeBytes((-byteTable[31]).toByte().toShort(), byteTable[9].toShort(), byteTable[25], hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Rethrows the cause so callers see the exception raised inside the reflected
                    // method rather than its InvocationTargetException wrapper.
                    throw e.cause ?: e
                }
                table = try {
                    val targetClass = Class.forName(decodeName(nameTable[90].toShort(), nameTable[39], nameTable[90].toShort()))
                    val targetMethod = decodeName(nameTable[39].toShort(), nameTable[90], nameTable[39].toShort())
                    val parameterName = arrayOfNulls<Any>(1)
                    decodeBytes(37, (-byteTable[32]).toByte().toShort(), byteTable[9], parameterName)
                    val parameterTypes = arrayOf(Class.forName(parameterName[0] as String), Int::class.java, Int::class.java)
                    // Calls the builder with the context, the handle and 4; the result must be an
                    // array whose elements 0 and 1 are IntArrays.
                    targetClass.getMethod(targetMethod, *parameterTypes).invoke(null, context, handle, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ReflectionHelper.resolveClass((ViewConfiguration.getFadingEdgeLength() shr 16) + 27,
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 60048).toChar(),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 178) as Class<*>
                // The table is stored before the stamp, so a later emit that finds a fresh stamp
                // also finds this table in place.
                holder.getField(fieldName(1, 1, 1)).set(null, table)
                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeChars(null, null, byteArrayOf(), MotionEvent.axisFromString("") + 128, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    decodeChars(null, null, byteArrayOf(), View.getDefaultSize(0, 0) + 127, clockMethod)
                    clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ReflectionHelper.resolveClass(View.combineMeasuredStates(0, 0) + 27,
                        (60048 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                        179 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)) as Class<*>)
                        .getField(fieldName(0, 0, 0)).set(null, now)
            }
            // Only the first int of each entry is compared, and an empty IntArray in either entry
            // would throw here.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                // On a mismatch, the table goes to two static methods in turn; an exception from
                // either of them propagates out of emit.
                val first = try {
                    (ReflectionHelper.resolveClass((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23,
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 63938).toChar(),
                            1151 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, table)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    (ReflectionHelper.resolveClass(22 - MotionEvent.axisFromString(""),
                            (Color.alpha(0) + 63938).toChar(),
                            PointF.length(0.0f, 0.0f).compareTo(0.0f) + 1152) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, table)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // An invalid JSON string throws from readValue, and in that case nothing is emitted
        // downstream.
        val json = ApiClient.objectMapper().readValue(value, reference)
        // The cast is unchecked because of erasure, so a mismatch with T shows up only where the
        // downstream collector uses the value.
        collector.emit(json as T)
    }

    /**
     * Holds the state the decoders below read, which is each decoder's table and key and the two
     * flags that decide which input decodeChars reads.
     */
    companion object {
        @JvmField
        val nameTable = byteArrayOf()
        const val NAME_KEY = 248
        @JvmField
        val fieldTable = byteArrayOf()
        const val FIELD_KEY = 246
        const val BYTE_KEY = 200
        private const val CHAR_MASK = -0x244032e0544b0ab0L
        private var byteTable = byteArrayOf()
        private var useByteInput = true
        private var charTable = charArrayOf()
        private var useCharInput = true
        private var charKey = -1414203927

        /**
         * Builds a copy of charTable with every char XORed with CHAR_MASK, leaving charTable
         * itself untouched. It reads the input back to front, so output position i takes input
         * element length-1-i, adjusted by offset to index the copy and reduced by the derived key.
         * Byte input wins whenever useByteInput is set, char input comes next, and int input is
         * used otherwise; the string goes into out[0].
         */
        private fun decodeChars(ints: IntArray?, chars: CharArray?, bytes: ByteArray?, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var table: CharArray? = charTable
            if (table != null) {
                val length = table.size
                val copy = CharArray(length)
                for (index in 0 until length) {
                    copy[index] = (table[index].code.toLong() xor CHAR_MASK).toInt().toChar()
                }
                table = copy
            }
            val key = (CHAR_MASK xor charKey.toLong()).toInt()
            if (useByteInput) {
                // bytes must be non-null on this path, and each byte plus offset must land inside
                // the table.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(result)
                return
            }
            if (useCharInput) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(result)
                return
            }
            state.length = ints!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Returns a string of extra+4 bytes. The first byte is step*5+114, and each later byte
         * adds the next table byte minus 2, reading from index seed*3+4. For example, fieldName(0,
         * 0, 0) gives 4 bytes that start at 114, with table reads from index 4.
         */
        private fun fieldName(seed: Int, step: Byte, extra: Int): String {
            var position = seed * 3 + 4
            val size = extra + 4
            val table: ByteArray? = fieldTable
            var current = step * 5 + 114
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                position++
                current = current + last - 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // size.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val delta = table!![position]
                position++
                current = current + delta - 2
            }
        }

        /**
         * The length is 106-seed*86, the first byte is 99-base*26, and table reads start at
         * start*19+4. Each later byte is the previous byte minus the table byte minus 4. For
         * example, seed 1 gives a 20-byte name.
         */
        private fun decodeName(seed: Short, start: Byte, base: Short): String {
            var position = start * 19 + 4
            var current = 99 - base * 26
            val size = 106 - seed * 86
            val table: ByteArray? = nameTable
            val result = ByteArray(size)
            var delta: Int
            var written: Int
            if (table == null) {
                delta = position
                written = 0
            } else {
                result[0] = current.toByte()
                written = 1
                // Returns at once when the name is only one byte long.
                if (written == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = table[position].toInt()
            }
            while (true) {
                position++
                current = current - delta - 4
                result[written] = current.toByte()
                written++
                if (written == size) {
                    break
                }
                delta = table!![position].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * The output size is length*7+16, reading starts at 41-start, and the first byte is
         * 106-base. Each later byte is the previous byte minus the table byte minus 4, and the
         * finished string goes into out[0]. For example, length 2 gives 30 bytes.
         */
        private fun decodeBytes(start: Short, base: Short, length: Byte, out: Array<Any?>) {
            var position = 41 - start
            var current = 106 - base
            val table: ByteArray? = byteTable
            val size = length * 7 + 16
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                val previous = position
                position++
                current = previous - last - 4
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                index++
                position++
                current = current - delta - 4
            }
        }
    }
}
