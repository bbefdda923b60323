/*
 * MediaTextConfig holds the text, color, font size, style and line limit of a title, a subtitle
 * and a side title, plus an optional side title action and the image source, size, corner radius
 * and shape, and hands its margin to ElementConfig. The companion exposes fixed style values and
 * resolveStyle, which reads or rebuilds a shared state array through reflection, compares two of
 * its entries and then returns the normal style. Class, method and field names for those
 * reflective calls come from decodeChars, decodeString and decodeBytes, which only resolveStyle
 * calls. equals, hashCode and toString all cover the same twenty-one constructor values in the
 * same order.
 */
package config

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import o.ClassResolver
import o.IndexHolder
import o.IntegrityMismatch
import o.Margin

/**
 * Every property is a val, so an instance never changes after construction; the three style types
 * are private and only show up through equals, hashCode and toString.
 */
class MediaTextConfig(
    @JvmField val title: String?,
    @JvmField val titleColor: String,
    @JvmField val titleFontSize: Int,
    private val titleStyleType: TextElementStyleType,
    @JvmField val titleMaxNumOfLines: Int,
    @JvmField val subtitle: String?,
    @JvmField val subtitleColor: String,
    @JvmField val subtitleFontSize: Int,
    @JvmField val subtitleMaxNumOfLines: Int,
    private val subtitleStyleType: TextElementStyleType,
    @JvmField val sideTitle: String?,
    @JvmField val sideTitleColor: String,
    @JvmField val sideTitleFontSize: Int,
    private val sideTitleStyleType: TextElementStyleType,
    @JvmField val sideTitleAction: AppScriptInfo?,
    @JvmField val imageSrc: String?,
    @JvmField val imageWidth: Int,
    @JvmField val imageHeight: Int,
    @JvmField val imageCornerRadius: Int,
    @JvmField val imageShape: CardElementShape,
    private val margin: Margin
) : ElementConfig(margin) {
    /**
     * Besides the style constants, the companion keeps the tables and mutable char keys that the
     * three decoders read.
     */
    companion object {
        private val boldStyleType = TextElementStyleType.BOLD
        private val normalStyleType = TextElementStyleType.NORMAL
        /**
         * This is the same NORMAL value as normalStyleType; every return in resolveStyle hands
         * back this field.
         */
        private val plainStyleType = TextElementStyleType.NORMAL

        /**
         * decodeString indexes this array, and resolveStyle reads fixed positions in it to build
         * decoder arguments.
         */
        val table: ByteArray = byteArrayOf()
        /**
         * Only used as mask and 0x3a, which is 93 and 58 = 24, so decodeString gets i = 24 and
         * builds a 4-character name.
         */
        val mask: Int = 93
        private var buffer: ByteArray = byteArrayOf()
        val offset: Int = 37
        /**
         * The four keys feed decodeChars, each XORed with the same long constant and cut to 16
         * bits before use.
         */
        private var keyA: Char = '\u6c9d'
        private var keyB: Char = '\u2740'
        private var keyC: Char = '\u5608'
        private var keyD: Char = '\u99d3'

        fun boldStyle(): TextElementStyleType = boldStyleType

        fun normalStyle(): TextElementStyleType = normalStyleType

        /**
         * The result is always the plain style; the work in between decides whether to reuse or
         * rebuild the shared state array and then checks two of its counters.
         */
        fun resolveStyle(): TextElementStyleType {
            val state: Array<Any?>
            // The stored state is reused unless its timestamp is unset or too old.
            val stale = try {
                // Reads a static long from the resolved class; the same decodeString arguments
                // appear where the timestamp is written back, so both name the same field.
                val timestamp = (ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0) + 37,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 142
                ) as Class<*>)
                    .getField(decodeString((table[12] + 1).toByte().toShort(), table[1].toShort(), (table[17] - 1).toByte().toInt()))
                    .getLong(null)
                // A stored value of -1 means no timestamp has been recorded yet, which forces a
                // rebuild.
                if (timestamp == -1L) {
                    true
                } else {
                    val encodedClassName = charArrayOf()
                    // MeasureSpec.getSize(0) is 0, so the decoded class name keeps 22 characters.
                    val classNameLength = 22 - View.MeasureSpec.getSize(0)
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedClassName, classNameLength, classNameOut)
                    val clockClass = Class.forName(classNameOut[0] as String)
                    val encodedMethodName = charArrayOf()
                    val methodNameLength = 15 - (ViewConfiguration.getTapTimeout() shr 16)
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedMethodName, methodNameLength, methodNameOut)
                    // The state counts as stale once more than 1889 clock units have passed: with
                    // timestamp 1000 and a clock reading of 2890, 2889 < 2890 is true and the
                    // state is rebuilt.
                    timestamp + 1889L < (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while reading the timestamp or the clock is replaced by a bare
                // RuntimeException without the original cause.
                throw RuntimeException()
            }

            if (!stale) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos is positive while the device runs, so the first argument is
                // 37, and the others are 0 and 142, the same triple the other ClassResolver
                // lookups produce.
                val holderClass = ClassResolver.resolve(
                    38 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    TextUtils.indexOf("", "", 0).toChar(),
                    TextUtils.indexOf("", '0') + 143
                ) as Class<*>
                val seed = table[34]
                // Reuses the array cached in the static field that the rebuild path writes further
                // down.
                state = holderClass.getField(
                    decodeString(seed.toShort(), (seed + 5).toByte().toShort(), (mask and 0x3a).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val encodedClassName = charArrayOf()
                val classNameLength = 26 - (ViewConfiguration.getTapTimeout() shr 16)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeChars(encodedClassName, classNameLength, classNameOut)
                val contextClass = Class.forName(classNameOut[0] as String)
                val encodedMethodName = charArrayOf()
                val methodNameLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeChars(encodedMethodName, methodNameLength, methodNameOut)
                // A Context comes from a reflected no-argument static method; the application
                // context is preferred when one exists.
                var context = contextClass.getMethod(methodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context nothing is rebuilt and neither the state nor the timestamp is
                // updated, so the next call tries again.
                if (context == null) {
                    return plainStyleType
                }

                val intValue: Int = try {
                    // Inside the companion, this is the companion object itself, passed as the
                    // only argument to the reflected method.
                    val args = arrayOf<Any?>(this)
                    val first = (buffer[5] + 1).toByte()
                    val second = first
                    val classNameBytesOut = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), second, second, classNameBytesOut)
                    val targetClass = Class.forName(classNameBytesOut[0] as String)
                    val third = (buffer[5] + 1).toByte()
                    val fourth = (-buffer[5]).toByte()
                    val methodNameBytesOut = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth, fourth, methodNameBytesOut)
                    targetClass.getMethod(methodNameBytesOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The new state is computed from the Context and the integer obtained above, in
                // that argument order.
                state = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = intValue
                    args[0] = context
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val stateClass = ClassResolver.resolve(
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 37,
                        (android.os.Process.myTid() shr 22).toChar(),
                        141 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>
                    val first = (table[17] - 1).toByte()
                    val second = first
                    stateClass.getMethod(
                        decodeString(first.toShort(), second.toShort(), (second.toInt() or 0x17).toByte().toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val holderClass = ClassResolver.resolve(
                    37 - (ViewConfiguration.getTapTimeout() shr 16),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 142
                ) as Class<*>
                val seed = table[34]
                // The rebuilt state is stored in the same static field the fresh path reads,
                // before the timestamp is refreshed.
                holderClass.getField(
                    decodeString(seed.toShort(), (seed + 5).toByte().toShort(), (mask and 0x3a).toByte().toInt())
                ).set(null, state)

                val longValue: Long = try {
                    val encodedClockClass = charArrayOf()
                    val clockClassLength = 22 - (KeyEvent.getMaxKeyCode() shr 16)
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedClockClass, clockClassLength, clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val encodedClockMethod = charArrayOf()
                    // normalizeMetaState(0) is 0, so this name keeps 15 characters, matching the
                    // clock method length used in the staleness check.
                    val clockMethodLength = 15 - KeyEvent.normalizeMetaState(0)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(encodedClockMethod, clockMethodLength, clockMethodOut)
                    clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val timestampClass = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionChild(0L) + 38,
                    (Color.rgb(0, 0, 0) + 16777216).toChar(),
                    142 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                val bytes = table
                // Writing the current clock reading into the timestamp field makes calls within
                // the next 1889 units reuse the stored state.
                timestampClass.getField(
                    decodeString((bytes[12] + 1).toByte().toShort(), bytes[1].toShort(), (bytes[17] - 1).toByte().toInt())
                ).set(null, longValue)
            }

            // state must hold IntArray values with at least one element at positions 0 and 1,
            // otherwise these casts or reads throw.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                // actual * (actual - 1) is always even, so the index is -1; with actual = 3 it is
                // 3 * 2 % 2 - 1 = -1, and a zero or negative actual fails when the array is
                // created, so this branch always ends in an exception.
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
            return plainStyleType
        }

        // Decrypts pairs of chars with a 16-round TEA-style cipher and keeps the first [length] chars.
        private fun decodeChars(encoded: CharArray, length: Int, out: Array<Any?>) {
            // The holder carries the read position through the loop, advancing two chars per pass.
            val holder = IndexHolder()
            val decoded = CharArray(encoded.size)
            holder.index = 0
            val pair = CharArray(2)
            // Each pass reads encoded[index + 1], so an odd-length input runs past the end of the
            // array.
            while (holder.index < encoded.size) {
                pair[0] = encoded[holder.index]
                pair[1] = encoded[holder.index + 1]
                // Each of the 16 rounds works in Int arithmetic, undoing the second char and then
                // the first, and toChar keeps only the low 16 bits of every step; sum starts at
                // 58224 and falls by 40503 per round.
                var sum = 58224
                for (round in 0 until 16) {
                    pair[1] = (pair[1].code - ((pair[0].code + sum)
                            xor ((pair[0].code shl 4) + (keyD.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((pair[0].code ushr 5) + (keyB.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - ((pair[1].code + sum)
                            xor ((pair[1].code shl 4) + (keyC.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((pair[1].code ushr 5) + (keyA.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[holder.index] = pair[0]
                decoded[holder.index + 1] = pair[1]
                holder.index += 2
            }
            // length must not exceed encoded.size, and chars past length are dropped.
            out[0] = String(decoded, 0, length)
        }

        // Rebuilds a string from running differences over [table].
        private fun decodeString(s: Short, s1: Short, i: Int): String {
            val bs = table
            // Output length is 28 - i, for example 4 when i is 24.
            val length = 28 - i
            var index = 33 - s1 * 3
            // The first byte is 119 - s; every later byte subtracts table[index] from the previous
            // one after index is advanced, with index starting at 33 - 3 * s1.
            var value = 119 - s
            val result = ByteArray(length)
            var pos: Int
            if (bs == null) {
                pos = 0
                value = -index + length
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                index++
                result[pos] = value.toByte()
                if (next == length) {
                    // This String constructor takes a high byte of 0, so each char equals its byte
                    // value masked to 0 to 255.
                    return java.lang.String(result, 0).toString()
                }
                val b = bs[index]
                pos = next
                value = -b + value
            }
        }

        // Rebuilds a string from running sums over [buffer].
        private fun decodeBytes(s: Short, b: Byte, b1: Byte, out: Array<Any?>) {
            val bs = buffer
            // Output length is 4 * s + 16, so s = 1 gives 20 bytes.
            val length = s * 4 + 16
            // The first byte is 106 - b; each later byte adds buffer[index] + 2 to the previous
            // one, with index starting at 18 - 15 * b1 and advanced before every read.
            var value = 106 - b
            var index = 18 - b1 * 15
            val result = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (bs == null) {
                value = value + index + 2
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                result[pos] = value.toByte()
                if (pos == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                pos++
                value = value + bs[index] + 2
            }
        }
    }

    /**
     * Returns the same Margin passed to the constructor and to ElementConfig.
     */
    override fun margin(): Margin = margin

    /**
     * Nullable strings and the action are compared with ==, so two nulls match; every one of the
     * twenty-one constructor values must match.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is MediaTextConfig) return false

        if(title != other.title) return false
        if(titleColor != other.titleColor) return false
        if(titleFontSize != other.titleFontSize) return false
        if(titleStyleType != other.titleStyleType) return false
        if(titleMaxNumOfLines != other.titleMaxNumOfLines) return false

        if(subtitle != other.subtitle) return false
        if(subtitleColor != other.subtitleColor) return false
        if(subtitleFontSize != other.subtitleFontSize) return false
        if(subtitleMaxNumOfLines != other.subtitleMaxNumOfLines) return false
        if(subtitleStyleType != other.subtitleStyleType) return false

        if(sideTitle != other.sideTitle) return false
        if(sideTitleColor != other.sideTitleColor) return false
        if(sideTitleFontSize != other.sideTitleFontSize) return false
        if(sideTitleStyleType != other.sideTitleStyleType) return false
        if(sideTitleAction != other.sideTitleAction) return false

        if(imageSrc != other.imageSrc) return false
        if(imageWidth != other.imageWidth) return false
        if(imageHeight != other.imageHeight) return false
        if(imageCornerRadius != other.imageCornerRadius) return false
        if(imageShape != other.imageShape) return false

        if(margin != other.margin) return false

        return true
    }

    /**
     * Folds the values with multiplier 31 in the order equals checks them, counting a null as 0,
     * so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + titleFontSize
        result = 31 * result + titleStyleType.hashCode()
        result = 31 * result + titleMaxNumOfLines

        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + subtitleFontSize
        result = 31 * result + subtitleMaxNumOfLines
        result = 31 * result + subtitleStyleType.hashCode()

        result = 31 * result + (sideTitle?.hashCode() ?: 0)
        result = 31 * result + sideTitleColor.hashCode()
        result = 31 * result + sideTitleFontSize
        result = 31 * result + sideTitleStyleType.hashCode()
        result = 31 * result + (sideTitleAction?.hashCode() ?: 0)

        result = 31 * result + (imageSrc?.hashCode() ?: 0)
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + imageCornerRadius
        result = 31 * result + imageShape.hashCode()

        result = 31 * result + margin.hashCode()

        return result
    }

    /**
     * Lists all twenty-one values in constructor order, printing null values as the text null.
     */
    override fun toString(): String {
        return "MediaTextConfig(title=$title" +
                ", titleColor=$titleColor" +
                ", titleFontSize=$titleFontSize" +
                ", titleStyleType=$titleStyleType" +
                ", titleMaxNumOfLines=$titleMaxNumOfLines" +

                ", subtitle=$subtitle" +
                ", subtitleColor=$subtitleColor" +
                ", subtitleFontSize=$subtitleFontSize" +
                ", subtitleMaxNumOfLines=$subtitleMaxNumOfLines" +
                ", subtitleStyleType=$subtitleStyleType" +

                ", sideTitle=$sideTitle" +
                ", sideTitleColor=$sideTitleColor" +
                ", sideTitleFontSize=$sideTitleFontSize" +
                ", sideTitleStyleType=$sideTitleStyleType" +
                ", sideTitleAction=$sideTitleAction" +

                ", imageSrc=$imageSrc" +
                ", imageWidth=$imageWidth" +
                ", imageHeight=$imageHeight" +
                ", imageCornerRadius=$imageCornerRadius" +
                ", imageShape=$imageShape" +

                ", margin=$margin" +
                ")"
    }
}
