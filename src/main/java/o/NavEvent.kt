/*
 * Builds an analytics event whose NavProperty gets a string value and a connection mode during
 * construction. The init block calls populateProperty. That method calls decode, interns the
 * resulting string as the property's value, sets the connection mode from NetworkState.isOnline
 * and attaches the property. decode builds its characters one at a time through static methods
 * looked up by reflection on classes from ClassResolver, with method names built by decodeName.
 * The companion counters are shared by every instance, and each update recomputes one counter from
 * another modulo 128.
 */
package o

import common.NetworkState
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.utils.analytics.properties.NavProperty

class NavEvent : AnalyticsEvent("") {

    companion object {
        /**
         * decodeName walks this array, adding one entry to its running value for each character
         * after the first.
         */
        @JvmField
        val encodedBytes = byteArrayOf()
        @JvmField
        val encodedLength = 186

        /**
         * Each update sets one counter to another counter plus a constant, mod 128, so an updated
         * counter stays in 0..127.
         */
        private var counter = 1
        private var seed = 0
        private var loopCounter = 0
        private var loopStep = 1
        /**
         * Passed unchanged as the second int argument of the per-character reflective call in
         * decode.
         */
        private var key = -1862410382

        /**
         * Both branches set connectionMode from NetworkState.isOnline; the branch depends on the
         * parity of seed + 93. Example: seed 0 gives next 93, counter 93, odd, so the first branch
         * runs.
         */
        private fun applyConnectionMode(property: NavProperty) {
            val next = seed + 93
            counter = next % 128

            if ((if (next % 2 == 0) 15 else 34) != 15) {
                property.connectionMode = NavProperty.ConnectionModeType.fromOnline(
                        NetworkState.isOnline())
            } else {
                property.connectionMode = NavProperty.ConnectionModeType.fromOnline(
                        NetworkState.isOnline())
                try {
                    val quotient = 34 / 0
                } catch (e: Throwable) {
                    throw e
                }
            }

            // Overwrites counter again; with seed 0 it ends at 79, which populateProperty then
            // reads.
            val after = seed + 79
            counter = after % 128
            val parity = after % 2
        }

        // Decodes the given characters through reflective helpers and stores the resulting string in out[0]
        private fun decode(length: Int, chars: CharArray, rotation: Int, base: Int, reverse: Boolean, out: Array<Any?>) {
            // Preconditions: chars must hold at least length entries, because every index below
            // length is read, and out needs at least one slot for the result.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself, so progress depends on the second
            // reflective call, which receives state as both arguments.
            while (state.index < length) {
                val step = loopStep + 67
                loopCounter = step % 128
                val parity = step % 2
                state.current = chars[state.index]
                // Example: base 211 and a source char with code 5 give code 216 here, before the
                // reflective step replaces it.
                result[state.index] = (base + state.current.code).toChar()
                val index = state.index
                val c = result[index]
                val currentKey = key
                // Packs the arguments as [char code, key] for a static method taking two ints, and
                // casts its result to Char.
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = currentKey
                    args[0] = c.code
                    val cls = ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 30,
                            (AndroidCharacter.getMirror('0').code + 15383).toChar(),
                            View.combineMeasuredStates(0, 0) + 804) as Class<*>
                    val b: Byte = 1
                    val b1 = (b - 1).toByte()
                    cls.getMethod(decodeName(b.toShort(), b1, b1.toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target; rethrowing the cause
                    // surfaces the original one, and the wrapper is thrown when there is no cause.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                result[index] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val cls = ClassResolver.resolve(3
                            - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            (12284 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                            454 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)) as Class<*>
                    val b: Byte = 0
                    val b1 = b
                    cls.getMethod(decodeName(b.toShort(), b1, b1.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by rotation. Example: length 5, rotation 2, "abcde" becomes "cdeab". A
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.offset = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, result, 0, length - state.offset)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                val step = loopStep + 113
                loopCounter = step % 128
                val parity = step % 2
                while ((if (state.index < length) 0 else 1) != 1) {
                    val next = loopCounter + 63
                    loopStep = next % 128
                    if (next % 2 == 0) {
                        reversed[state.index] = result[length % state.index / 0]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val classIndex = TextUtils.indexOf("", "", 0) + 3
                            val classChar = (TextUtils.getCapsMode("", 0, 0) + 12284).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val cls = ClassResolver.resolve(classIndex, classChar,
                                    454 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            cls.getMethod(decodeName(b.toShort(), b1, b1.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Mirrors the array: with length 4, index 0 takes result[3]. As above, the
                    // index moves only through the reflective call that follows.
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val cls = ClassResolver.resolve(4
                                - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                (12284 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1)).toChar(),
                                454 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        cls.getMethod(decodeName(b.toShort(), b1, b1.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // From here on, the reversed array is the result.
                result = reversed
            }
            // The caller reads the string from out[0].
            out[0] = String(result)
        }

        // Builds a reflective method name from encodedBytes
        private fun decodeName(first: Short, second: Byte, third: Short): String {
            // length = 1 - 2*second, position = 4 - 2*third, and value = 2*first + 65. Example:
            // second -1 gives length 3.
            val length = 1 - second * 2
            var position = 4 - third * 2
            var value = first * 2 + 65
            val source = encodedBytes
            val bytes = ByteArray(length)
            var index: Int
            if (source == null) {
                value = position + length
                index = 0
                position++
            } else {
                index = 0
            }
            // Stores the low 8 bits of the running value, then adds the next signed source byte.
            // For example, 100 followed by byte -5 gives 95. Each byte becomes a char in 0..255.
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    return String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += source[position]
                position++
            }
        }
    }

    /**
     * Runs during construction, so the property is attached before any caller can use the event.
     */
    init {

        this.populateProperty()

    }

    private fun populateProperty() {
        val property = NavProperty()
        val length = 7 - TextUtils.indexOf("", '0', 0, 0)
        val chars = charArrayOf()
        val rotation = 8 - TextUtils.getCapsMode("", 0, 0)
        val base = View.MeasureSpec.getSize(0) + 211
        val out = arrayOfNulls<Any>(1)
        // reverse is false, so only the per-character step and the rotation apply.
        decode(length, chars, rotation, base, false, out)
        // intern returns the canonical String instance for equal contents.
        property.value = (out[0] as String).intern()
        applyConnectionMode(property)
        // Attached only after both value and connection mode are set.
        super.setProperty(property)
        // Carries counter into seed for the next instance's applyConnectionMode. Example: the
        // first instance leaves counter 79, so next is 108 and seed becomes 108; it is even, so
        // the method returns. The next instance then computes counter 59 and seed 88.
        val next = counter + 29
        seed = next % 128
        if ((if (next % 2 != 0) 69 else 30) != 69) {
            return
        }
        try {
            val quotient = 99 / 0
            return
        } catch (e: Throwable) {
            throw e
        }
    }

}
