/*
 * Handles the carousel item list by running an integrity check and then hiding the nav view's
 * loading bar; the items themselves are not read. The check reads a long stamp through reflection
 * and treats it as stale when it is -1 or when stamp plus 1900 is below a clock value fetched by
 * reflection. A fresh stamp reuses a stored counters array. A stale one computes a checksum from a
 * newly built checker, then stores a new counters pair and a new stamp. Field names come from
 * decodeName and clock names from decode.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import o.DecodeState
import o.IntegrityMismatch
import o.ReflectionHelper

internal class CarouselNavFragmentOnCreateViewLambda1(
    private val fragment: CarouselNavFragment
) : suspend (List<Map<String, Any?>>) -> Unit {

    override suspend fun invoke(items: List<Map<String, Any?>>) {
        // The check runs first, so if it throws, the progress bar stays visible.
        verifyIntegrity()
        val navView = fragment.navView
        // Nothing is hidden when the fragment has no nav view or its holder has no loading bar.
        if (navView != null && navView.viewHolder.loadingProgressBar != null) {
            navView.viewHolder.loadingProgressBar?.visibility = View.GONE
        }
    }

    // Reflective integrity check: a stored checksum pair is reused while its timestamp is fresh,
    // otherwise it is recomputed and stored again. A mismatch ends in a crash.
    private fun verifyIntegrity() {
        // Example: stamp 1000 with clock 3000 gives 2900 < 3000, so it is stale; clock 2500 keeps
        // it fresh. A stamp of -1 is stale without the clock being read.
        val stale = try {
            val stampHolder = ReflectionHelper.loadClass(
                3 - View.MeasureSpec.getSize(0),
                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 131
            ) as Class<*>
            // The stamp field name uses seed -b and start seed - 1, where b is encodedBytes[17];
            // the later write of the new stamp derives it the same way, so both must change
            // together.
            val seed = (-encodedBytes[17]).toByte()
            val start = (seed - 1).toByte()
            val stamp = stampHolder.getField(decodeName(seed, start, start.toShort())).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val classNameOut = arrayOfNulls<Any>(1)
                // decode returns through out[0], so each call gets its own one-element array; the
                // class name and the method name come from separate calls.
                decode(null, null, byteArrayOf(), TextUtils.indexOf("", '0') + 128, classNameOut)
                val clock = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decode(null, null, byteArrayOf(), TextUtils.indexOf("", '0', 0) + 128, methodNameOut)
                stamp + 1900L < (clock.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure here, including a missing field, is replaced by a RuntimeException with
            // no message or cause.
            throw RuntimeException()
        }

        // Here the seed is b + 1 and the start is -b, unlike the stamp's derivation, so a
        // different field name is looked up.
        val counters: Array<*> = if (!stale) {
            val countersHolder = ReflectionHelper.loadClass(
                Process.getGidForName("") + 4,
                View.MeasureSpec.getMode(0).toChar(),
                130 - KeyEvent.getModifierMetaStateMask().toByte()
            ) as Class<*>
            val seed = (encodedBytes[17] + 1).toByte()
            val start = (-encodedBytes[17]).toByte()
            countersHolder.getField(decodeName(seed, start, start.toShort())).get(null) as Array<*>
        } else {
            val checker: Any = try {
                (ReflectionHelper.loadClass(
                    26 - (ViewConfiguration.getTapTimeout() shr 16),
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 31797).toChar(),
                    206 - TextUtils.indexOf("", "", 0, 0)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective constructor failures arrive wrapped, so the cause is rethrown when
                // present, otherwise the throwable itself.
                throw e.cause ?: e
            }
            val checksum = try {
                val args = arrayOf<Any?>(checker)
                val complexToFloat = TypedValue.complexToFloat(0)
                val checksumClass = ReflectionHelper.loadClass(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3,
                    Color.blue(0).toChar(),
                    131 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                val seed = (encodedBytes[17] + 1).toByte()
                val start = (-encodedBytes[17]).toByte()
                // The checksum comes from a static method that takes the checker as its only
                // argument; its parameter type is resolved by a separate loadClass, and the result
                // must be an Int.
                checksumClass.getMethod(
                    decodeName(seed, start, start.toShort()),
                    ReflectionHelper.loadClass(
                        TextUtils.indexOf("", '0') + 9,
                        (Process.myPid() shr 22).toChar(),
                        134 - Gravity.getAbsoluteGravity(0, 0)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 is later read as the actual value and slot 1 as the expected one, so a
            // refreshed pair passes only when checksum is 0; checksum 5 compares 0 against 5.
            val refreshed = arrayOf<Any>(IntArray(1), IntArray(1))
            (refreshed[0] as IntArray)[0] = 0
            (refreshed[1] as IntArray)[0] = checksum
            val countersHolder = ReflectionHelper.loadClass(
                3 - View.resolveSizeAndState(0, 0, 0),
                Color.red(0).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 131
            ) as Class<*>
            val seed = (encodedBytes[17] + 1).toByte()
            val start = (-encodedBytes[17]).toByte()
            // Counters are stored before the stamp, so if reading the clock fails, the old stamp
            // stays and the next call recomputes.
            countersHolder.getField(decodeName(seed, start, start.toShort())).set(null, refreshed)
            val now = try {
                val classNameOut = arrayOfNulls<Any>(1)
                decode(null, null, byteArrayOf(), 127 - (ViewConfiguration.getEdgeSlop() shr 16), classNameOut)
                val clock = Class.forName(classNameOut[0] as String)
                val methodNameOut = arrayOfNulls<Any>(1)
                decode(null, null, byteArrayOf(), 127 - Color.alpha(0), methodNameOut)
                clock.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ReflectionHelper.loadClass(
                TextUtils.indexOf("", '0') + 4,
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                Color.alpha(0) + 131
            ) as Class<*>
            val stampSeed = (-encodedBytes[17]).toByte()
            val stampStart = (stampSeed - 1).toByte()
            stampHolder.getField(decodeName(stampSeed, stampStart, stampStart.toShort())).set(null, now)
            refreshed
        }

        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        if (actual != expected) {
            IntegrityMismatch(actual, expected, 4096)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
    }

    companion object {
        /**
         * Exposed as a static field; decodeName sums its deltas, and index 17 seeds every name
         * lookup.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()

        const val ENCODED_SEED = 180

        /**
         * Its low bits unmask the alphabet chars; xored with shiftSeed, it gives the shift
         * subtracted from each decoded char.
         */
        private const val KEY = -0x244032E0544B0AB0L

        /**
         * decode checks useByteCodes before useCharCodes, so the byte path wins when both are set;
         * the int-code path runs only when both are false.
         */
        private var useByteCodes = true
        private var alphabet: CharArray? = charArrayOf()
        private var useCharCodes = true
        private var shiftSeed = -1414203986

        // Decodes an obfuscated string from one of the given code arrays into out[0].
        private fun decode(codes: IntArray?, chars: CharArray?, bytes: ByteArray?, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var table = alphabet
            // The alphabet is unmasked into a new array on every call; a null alphabet is left as
            // is, and the table lookups below then throw.
            if (table != null) {
                val length = table.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    unmasked[i] = (table[i].code.toLong() xor KEY).toInt().toChar()
                }
                table = unmasked
            }
            val shift = (KEY xor shiftSeed.toLong()).toInt()
            if (useByteCodes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                // Input is read in reverse: with length 3, out[0] comes from input index 2. The
                // byte path adds offset to the table index, while the char and int paths subtract
                // it.
                while (state.index < state.length) {
                    decoded[state.index] =
                        (table!![bytes[state.length - 1 - state.index] + offset].code - shift).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            if (useCharCodes) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] =
                        (table!![chars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] =
                    (table!![codes[state.length - 1 - state.index] - offset].code - shift).toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        // Builds a name by summing consecutive deltas from encodedBytes; one byte per char.
        private fun decodeName(seed: Byte, start: Byte, count: Short): String {
            // Example: start 1, seed 2 and count 1 give index 7, value 146 and 28 output bytes.
            var index = start * 3 + 4
            var value = seed * 32 + 82
            val size = count * 24 + 4
            val bytes = encodedBytes
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (bytes == null) {
                value += last
                index++
                pos = -1
            }
            // Each pass stores value and returns at the last slot before adding the next delta, so
            // size bytes consume size - 1 entries starting at index.
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += bytes[index]
                index++
            }
        }
    }
}
