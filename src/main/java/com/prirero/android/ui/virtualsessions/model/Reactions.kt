/*
 * Holds one claps count whose getter runs a check before returning it. The getter reads a cached
 * timestamp from a static field of a reflectively resolved class. If the timestamp is recent
 * enough, it reuses a cached state array. Otherwise it gets an application context, computes a
 * checksum of this instance, calls a reflective check method with (context, checksum, 4), then
 * stores the new array and a new timestamp. It compares the first int of state[0] with that of
 * state[1] and throws on a mismatch. Class, method and field names come at run time from the
 * companion's decoders.
 */
package com.prirero.android.ui.virtualsessions.model

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.CharDecodeState
import o.CipherState
import o.ReflectionHelper

class Reactions(
    claps: Int
) {
    /**
     * Backing value for every member; only the claps getter runs the check, while component1,
     * copy, equals, hashCode and toString read this directly.
     */
    private val clapsValue: Int = claps

    // Runs the integrity check before handing out the value; the check result is cached
    // in a static field of a helper class together with the time it was taken.
    val claps: Int
        get() {
            // Keys (0, 1, 1) name the timestamp field through decodeFieldName; the same three keys
            // are reused when the new timestamp is written, so the read and the write hit one
            // field.
            val stampKey0: Byte = 0
            val stampKey1: Byte = (stampKey0 + 1).toByte()
            val stampKey2: Byte = stampKey1
            // True only when a stamp exists (not -1) and stamp + 1872 is at least the current
            // clock value, e.g. stamp 10000 with clock 11500 gives 11872 >= 11500, so true; with
            // clock 12000 it is false and the state is rebuilt.
            val cacheValid: Boolean = try {
                val stampHolder = ReflectionHelper.resolveClass(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 27,
                    (60048 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 179
                ) as Class<*>
                val stamp = stampHolder.getField(decodeFieldName(stampKey0, stampKey1.toInt(), stampKey2)).getLong(null)
                // -1 is treated as "no stamp taken", forcing the rebuild branch.
                if (stamp == -1L) {
                    false
                } else {
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1, clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        charArrayOf(),
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1,
                        clockMethodOut
                    )
                    stamp + 1872L >= (clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure here surfaces as a RuntimeException with no message; the
                // original exception is not attached.
                throw RuntimeException()
            }

            // Must hold IntArray values at indices 0 and 1, because the comparison below casts
            // both.
            val state: Array<*>
            if (cacheValid) {
                val complexToFloat = TypedValue.complexToFloat(0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val stateHolder = ReflectionHelper.resolveClass(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 27,
                    (60049 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                    179 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>
                // seedB and 7 is 225 and 7 = 1, so the keys are (1, 0, 0); the rebuild branch uses
                // the same keys to write the state field.
                val stateKey0 = (seedB and 7).toByte()
                val stateKey1 = (stateKey0 - 1).toByte()
                state = stateHolder.getField(decodeFieldName(stateKey0, stateKey1.toInt(), stateKey1)).get(null) as Array<*>
            } else {
                // Rebuild path: the context comes from a static no-argument method found by name,
                // and its application context is used when present.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), ExpandableListView.getPackedPositionType(0L) + 1, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), TextUtils.indexOf("", "", 0) + 1, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context available, the count is returned without running the check and
                // without touching either cached field.
                if (context == null) {
                    return clapsValue
                }
                // The checksum is computed by a static method that takes Object, given this
                // instance; its result is cast to Int.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val checksumClassOut = arrayOfNulls<Any>(1)
                    decodeBytes(keyBytesR[32].toInt(), keyBytesR[7].toInt(), keyBytesR[25].toInt(), checksumClassOut)
                    val checksumClass = Class.forName(checksumClassOut[0] as String)
                    val checksumMethodOut = arrayOfNulls<Any>(1)
                    decodeBytes((keyBytesR[32] - 1).toByte().toInt(), keyBytesR[7].toInt(), keyBytesR[31].toInt(), checksumMethodOut)
                    checksumClass.getMethod(checksumMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The argument order (context, checksum, 4) must match the parameter types built
                // below: a decoded class, then two primitive ints.
                val freshState: Array<*> = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    val classKey0 = (keyBytesD[9] - 1).toByte()
                    val classKey1 = (-keyBytesD[9]).toByte()
                    val checkClass = Class.forName(decodeName(classKey0.toShort(), classKey1.toShort(), (classKey1 + 1).toByte()))
                    val methodKey = keyBytesD[9]
                    val checkMethodName = decodeName(methodKey.toShort(), (methodKey.toInt() or 0x3a).toByte().toShort(), keyBytesD[9])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey0 = keyBytesR[25]
                    val typeKey1 = typeKey0
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeBytes(typeKey0.toInt(), typeKey1.toInt(), (typeKey1.toInt() or 0x25).toByte().toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(checkMethodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so the
                // first argument is 27.
                val holderLength = TextUtils.lastIndexOf("", '0', 0) + 28
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val stateHolder = ReflectionHelper.resolveClass(
                    holderLength,
                    (60049 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                    179 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                ) as Class<*>
                val stateKey0 = (seedB and 7).toByte()
                val stateKey1 = (stateKey0 - 1).toByte()
                // Stores the fresh array where the cached branch reads it, so later calls within
                // the time window skip this rebuild.
                stateHolder.getField(decodeFieldName(stateKey0, stateKey1.toInt(), stateKey1)).set(null, freshState)
                // The clock is read the same way as in the freshness test, so the stored stamp and
                // later comparisons share one time source.
                val now: Long = try {
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (android.os.Process.myTid() shr 22) + 1, clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 1 - Color.alpha(0), clockMethodOut)
                    clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ReflectionHelper.resolveClass(
                    -16777189 - Color.rgb(0, 0, 0),
                    (60048 - View.combineMeasuredStates(0, 0)).toChar(),
                    179 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getField(decodeFieldName(stampKey0, stampKey1.toInt(), stampKey2)).set(null, now)
                // Written after both static fields are updated, so the comparison below sees the
                // same array that was cached.
                state = freshState
            }

            // The check passes only when the two leading ints are equal; when they are equal, the
            // getter returns the count with no further calls.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                // Passes the whole state array to a static method taking Object[], looked up by a
                // literal name on a resolved class.
                val first: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val length = PointF.length(0.0f, 0.0f)
                    (ReflectionHelper.resolveClass(
                        23 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        (63938 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        1152 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                // The second helper receives the same state array and unwraps reflective errors
                // the same way.
                val second: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ReflectionHelper.resolveClass(
                        23 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (TextUtils.indexOf("", '0', 0) + 63939).toChar(),
                        1152 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // Unboxing null fails on purpose when the check does not match
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
            // Reached only when the ints matched or after a successful cached or rebuilt check.
            return clapsValue
        }

    /**
     * Allows destructuring, e.g. val (c) = reactions, and returns the stored count without the
     * check.
     */
    operator fun component1(): Int {
        return clapsValue
    }

    /**
     * Builds a new instance, so the copy's getter runs its own check on first access.
     */
    fun copy(claps: Int = this.clapsValue): Reactions {
        return Reactions(claps)
    }

    /**
     * Equality depends only on the stored count, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Reactions) {
            return false
        }
        return clapsValue == other.clapsValue
    }

    /**
     * Using the count itself keeps equal instances at equal hashes.
     */
    override fun hashCode(): Int {
        return clapsValue
    }

    override fun toString(): String {
        return "Reactions(claps=$clapsValue)"
    }

    /**
     * Companion initializers run in textual order, so xorKey is first set to 0 and then replaced
     * by loadKey in the init block; moving the init block above xorKey's declaration would reset
     * the key to 0.
     */
    companion object {
        @JvmField
        val keyBytesD: ByteArray = byteArrayOf()
        const val seedE = 187
        @JvmField
        val keyBytesA: ByteArray = byteArrayOf()
        const val seedB = 225
        private var keyBytesR: ByteArray = byteArrayOf()
        const val parcelizerSeed = 113
        private var xorKey: Long = 0

        init {
            loadKey()
        }

        @JvmStatic
        private fun loadKey() {
            // Fixed key combined with a second constant in decodeChars to form the per-character
            // mask.
            xorKey = -4999673077744729631L
        }

        // Decodes a string from keyBytesR into out[0]
        @JvmStatic
        private fun decodeBytes(valueSeed: Int, lengthSeed: Int, indexSeed: Int, out: Array<Any?>) {
            // Output length is 23 - lengthSeed*7, which must be at least 1; the first byte is
            // valueSeed + 97, and each next byte is the previous value plus keyBytesR[index] minus
            // 4, with index starting at 41 - indexSeed, e.g. length 2 gives bytes v and v +
            // keyBytesR[41 - indexSeed] - 4.
            var index = 41 - indexSeed
            var value = valueSeed + 97
            val length = 23 - lengthSeed * 7
            val table: ByteArray? = keyBytesR
            val result = ByteArray(length)
            var pos: Int
            if (table == null) {
                index++
                value = length + value - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 maps each byte to one char, so the string has exactly length
                    // chars.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                index++
                value = value + delta - 4
                pos = next
            }
        }

        // Decodes an encoded char array into out[0]; the first four chars are the key
        @JvmStatic
        private fun decodeChars(input: CharArray, count: Int, out: Array<Any?>) {
            val state = CharDecodeState()
            // The decoded array must have at least four chars, or the String constructor below
            // gets a negative count and throws.
            val chars = CipherState.decode(xorKey xor -0x739ad0427738b738L, input, count)
            state.index = 4
            while (state.index < chars.size) {
                state.offset = state.index - 4
                // Each char from position 4 is XORed with key char index % 4 and with offset times
                // the combined key; the result is cut to its low 16 bits, so position 4 uses
                // offset 0 and only the key-char XOR applies.
                chars[state.index] = ((chars[state.index].code xor chars[state.index % 4].code).toLong()
                        xor (state.offset * (xorKey xor -0x739ad0427738b738L))).toInt().toChar()
                state.index++
            }
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Decodes a field name from keyBytesA
        @JvmStatic
        private fun decodeFieldName(start: Byte, lengthSeed: Int, valueSeed: Byte): String {
            // Length is 5 - lengthSeed and the first byte is 119 - valueSeed*5; each later byte
            // adds the next table entry minus 2. Keys (0, 1, 1) give length 4, first byte 114,
            // reading from index 4; keys (1, 0, 0) give length 5, first byte 119, reading from
            // index 7.
            var index = start * 3 + 4
            val first = 119 - valueSeed * 5
            val table: ByteArray? = keyBytesA
            val length = 5 - lengthSeed
            val result = ByteArray(length)
            var value = length - 1
            var delta: Int
            var pos: Int
            val last: Int
            if (table == null) {
                delta = first
                pos = 0
                last = value
            } else {
                result[0] = first.toByte()
                pos = 1
                // A length-1 name is just the first byte and reads no table entries.
                if (0 == value) {
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = table[index].toInt()
                last = value
                value = first
            }
            while (true) {
                index++
                val current = pos
                value = value + delta - 2
                result[current] = value.toByte()
                pos = current + 1
                // The loop stops after writing position length - 1, so it reads exactly length - 1
                // table entries.
                if (current == last) {
                    break
                }
                delta = table!![index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        // Decodes a class or method name from keyBytesD
        @JvmStatic
        private fun decodeName(valueSeed: Short, indexSeed: Short, lengthSeed: Byte): String {
            val table: ByteArray? = keyBytesD
            // Length is 61 - lengthSeed*41, e.g. 20 for lengthSeed 1. The first byte is 99 -
            // valueSeed*26. Each next byte subtracts keyBytesD at an index that starts at
            // indexSeed + 5 and rises by one per byte.
            val length = 61 - lengthSeed * 41
            var index = indexSeed + 4
            var value = 99 - valueSeed * 26
            val result = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (table == null) {
                value += -last
                pos = -1
            }
            while (true) {
                pos++
                index++
                result[pos] = value.toByte()
                // Returns once position length - 1 is filled, so the table is never read after the
                // last byte.
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table!![index]
            }
        }
    }
}
