/*
 * Models the tabs of a live-stream screen as a sealed hierarchy: each tab carries a dotted title
 * key and a private flag for showing a dot. refresh() returns that flag only after a consistency
 * check. It reads a timestamp from a reflectively resolved holder class and reuses the Object
 * array stored there while the timestamp is fresh enough. Otherwise it rebuilds the array through
 * two reflective static calls and stores it with a new timestamp. The first ints of the array's
 * two IntArray slots are then compared, and a mismatch ends in an exception. The companion's
 * decode helpers turn key tables into every class, method and field name these reflective calls
 * use.
 */
package app

import android.content.Context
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
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.ClassResolver
import o.InteractionUiState

/**
 * showDot is private, so callers see it only through refresh(), which returns it once the check
 * passes.
 */
sealed class LiveStreamTab(val title: String, private val showDot: Boolean = false) {
    data class Session(val navDoc: WebViewNavDoc) : LiveStreamTab("session_detail.title")
    /**
     * The dot shows only when field.content is non-null.
     */
    data class Qna(val field: QnaInfo) : LiveStreamTab("qna.title", showDot = field.content != null) {
        /**
         * Appends an empty string, the field, then ')', so a field rendered as X becomes "X)".
         */
        override fun toString(): String {
            return StringBuilder().append("").append(field).append(')').toString()
        }
    }
    /**
     * A null or empty poll text hides the dot. Session and Viewers keep the default of false.
     */
    data class Poll(val poll: PollInfo) : LiveStreamTab("live-stream.polling.title", showDot = !poll.text.isNullOrEmpty())
    data class Viewers(val interactionUiState: InteractionUiState) : LiveStreamTab("viewers.title")

    // Checks a cached result (kept in a resolved holder class) before returning showDot;
    // when the two stored values differ, the call ends in a deliberate crash.
    fun refresh(): Boolean {
        // The cached result is reused while its timestamp is still fresh
        var cacheValid = false
        try {
            // The platform calls here add zero on the values they receive. For example,
            // resolveSizeAndState(0, 0, 0) yields 0, so this resolves the same holder (27, 60048,
            // 179) as the other three resolve calls written with different expressions.
            val holder = ClassResolver.resolve(27 - TextUtils.getOffsetAfter("", 0),
                    (60048 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    179 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
            // A stored value of -1 means no timestamp has been written, and cacheValid stays
            // false.
            val timestamp = holder.getField(decodeFieldName(0, 1, 0)).getLong(null)
            if (timestamp != -1L) {
                // The stored array counts as fresh while the clock reading is at most 1888 above
                // the timestamp. A timestamp of 10000 stays valid through a reading of 11888.
                val expiry = timestamp + 1888L
                val clockClassName = arrayOfNulls<Any>(1)
                // decodeChars returns nothing directly. It writes the decoded name into slot 0 of
                // the one-element array passed last.
                decodeChars(charArrayOf(), charArrayOf(), ViewConfiguration.getTouchSlop() shr 8,
                        TextUtils.getOffsetAfter("", 0).toChar(), charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                val clockMethodName = arrayOfNulls<Any>(1)
                // AudioTrack.getMaxVolume() is positive, so this argument becomes 980061606. That
                // equals the argument used for the same lookup when the timestamp is rewritten,
                // where complexToFloat(0) contributes 0.
                decodeChars(charArrayOf(), charArrayOf(),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 980061605,
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 43880).toChar(), charArrayOf(), clockMethodName)
                cacheValid = expiry >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any lookup, access or cast failure is replaced by a bare RuntimeException, so the
            // original cause is not kept.
            throw RuntimeException()
        }
        val values: Array<Any?> = if (cacheValid) {
            val classIndex = 27 - TextUtils.indexOf("", "", 0, 0)
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassResolver.resolve(classIndex,
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 60048).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 179) as Class<*>
            // This field is separate from the timestamp field. It holds the array that the
            // recompute branch stores.
            holder.getField(decodeFieldName(1, 0, 1)).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), TextUtils.getOffsetBefore("", 0),
                    (64657 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(), charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), 1 - elapsedRealtime.compareTo(0L),
                    (zoomControlsTimeout.compareTo(0L) + 33195).toChar(), charArrayOf(), contextMethodName)
            // If the static call yields no Context, refresh() returns showDot at once. In that
            // case nothing is recomputed, stored or compared.
            val context = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return showDot
            // The checksum comes from a one-parameter static method that is passed this tab
            // instance and returns an Int.
            val checksum = try {
                val ownerKey = byteNameData[9]
                val ownerShift = (-byteNameData[32]).toByte()
                val ownerName = arrayOfNulls<Any>(1)
                decodeBytes(ownerKey.toInt(), (ownerKey.toInt() or 0x24).toByte().toShort(), ownerShift.toShort(), ownerName)
                val ownerClass = Class.forName(ownerName[0] as String)
                val methodKey = byteNameData[9]
                val methodShift = (-byteNameData[35]).toByte()
                val methodSeed = (BYTE_NAME_SEED and 0x3a).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodKey.toInt(), methodShift.toShort(), methodSeed.toShort(), methodName)
                ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective failures arrive wrapped, so the underlying cause is rethrown when
                // present.
                throw e.cause ?: e
            }
            // The array is built by a static method taking a context, the checksum and the
            // constant 4.
            val computed = try {
                val classKey = NAME_DATA[8]
                val ownerClass = Class.forName(decodeName(classKey.toInt(), classKey, NAME_DATA[74].toShort()))
                val methodKey = NAME_DATA[74]
                val methodName = decodeName(methodKey.toInt(), methodKey, NAME_DATA[8].toShort())
                val parameterKey = byteNameData[25]
                val parameterName = arrayOfNulls<Any>(1)
                decodeBytes(parameterKey.toInt(), parameterKey.toShort(), parameterKey.toShort(), parameterName)
                ownerClass.getMethod(methodName, Class.forName(parameterName[0] as String), Int::class.java, Int::class.java)
                        .invoke(null, context, checksum, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val cacheHolder = ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 27,
                    (60048 - View.resolveSize(0, 0)).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 179) as Class<*>
            // The new array is stored before the timestamp is updated. If reading the clock fails
            // afterwards, the array is replaced but the old timestamp remains.
            cacheHolder.getField(decodeFieldName(1, 0, 1)).set(null, computed)
            // The clock class and method are decoded with arguments equal to those used when
            // reading freshness, so both readings come from one source.
            val now = try {
                val fadingEdge = ViewConfiguration.getFadingEdgeLength() shr 16
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), fadingEdge, (packedPosition.compareTo(0L) + 1).toChar(),
                        charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val complexToFloat = TypedValue.complexToFloat(0)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(),
                        980061606 + (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (43880 - KeyEvent.normalizeMetaState(0)).toChar(), charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Color.rgb(0, 0, 0) is -16777216, and adding 16777395 gives 179. This call therefore
            // resolves the same holder and writes the new timestamp to the field read at the
            // start.
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            (ClassResolver.resolve(27 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 60048).toChar(),
                    Color.rgb(0, 0, 0) + 16777395) as Class<*>)
                    .getField(decodeFieldName(0, 1, 0)).set(null, now)
            computed
        }
        /**
         * Both slots must hold an IntArray with at least one element. A different type makes the
         * cast throw ClassCastException.
         */
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            val results = ArrayList<Any?>()
            // Kotlin passes values without a spread operator, so the whole array arrives as the
            // single Array<Any> argument of the named static method.
            val first = try {
                (ClassResolver.resolve(23 - View.resolveSizeAndState(0, 0, 0),
                        (63938 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 1152) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                (ClassResolver.resolve(23 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 63939).toChar(),
                        TextUtils.indexOf("", "", 0, 0) + 1152) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // The !! on a null Int throws NullPointerException before Toast.makeText runs. A
            // mismatch therefore never reaches the return below.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        return showDot
    }

    companion object {
        /**
         * NAME_DATA, FIELD_NAME_DATA and byteNameData are the tables read by decodeName,
         * decodeFieldName and decodeBytes.
         */
        @JvmField
        val NAME_DATA = byteArrayOf()
        @JvmField
        val NAME_SEED = 23
        @JvmField
        val FIELD_NAME_DATA = byteArrayOf()
        @JvmField
        val FIELD_NAME_SEED = 78
        private var byteNameData = byteArrayOf()
        @JvmField
        val BYTE_NAME_SEED = 77
        /**
         * These three keys are folded into every character that decodeChars produces. Each key is
         * first XORed with the same 64-bit constant.
         */
        private var charKey = '\ufd4a'
        private var longKey = -4444027267197888709L
        private var intKey = 28835146

        // Decodes a name from the given char tables, mixed with the static keys
        private fun decodeChars(seeds: CharArray, input: CharArray, offset: Int, key: Char, keys: CharArray, out: Array<Any?>) {
            // The keys and seeds are cloned so that mixing does not alter the caller's arrays.
            // Indices reach 3, so both arrays need at least four entries. The output has exactly
            // as many characters as the input.
            val state = DecodeState()
            val mixKeys = keys.clone()
            val mixSeeds = seeds.clone()
            mixKeys[0] = (key.code xor mixKeys[0].code).toChar()
            mixSeeds[2] = (mixSeeds[2].code + offset.toChar().code).toChar()
            val length = input.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val seedIndex = (state.index + 2) % 4
                val keyIndex = (state.index + 3) % 4
                // Each step derives a new key from the current key times 32718 plus a seed, modulo
                // 65535. The integer quotient becomes the next seed. At index 0 this reads seed
                // slot 2 and writes slot 3. At index 1 it reads slot 3 and writes slot 0, rotating
                // through the four slots.
                state.value = ((mixKeys[state.index % 4].code * 32718 + mixSeeds[seedIndex].code) % 65535).toChar()
                mixSeeds[keyIndex] = ((mixKeys[keyIndex].code * 32718 + mixSeeds[seedIndex].code) / 65535).toChar()
                mixKeys[keyIndex] = state.value
                val position = state.index
                val current = input[state.index]
                // The output character is the freshly stored key XOR the input character XOR the
                // unmasked static keys, truncated back to a char.
                result[position] = ((mixKeys[keyIndex].code xor current.code).toLong()
                        xor (longKey xor 0x7370a7d801b7fd4aL)
                        xor (intKey.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Decodes a field name from FIELD_NAME_DATA
        private fun decodeFieldName(b: Byte, b1: Byte, b2: Byte): String {
            // The name has 5 - b1 bytes and starts at byte b * 5 + 114. Each later byte adds
            // data[pos] - 2 to the previous one. For (1, 0, 1) this builds 5 bytes from data[7]
            // through data[10].
            var pos = b2 * 3 + 4
            val length = 5 - b1
            var current = b * 5 + 114
            val data = FIELD_NAME_DATA
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                current = pos + last - 2
                index = 0
                pos++
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                current = current + data[pos] - 2
                pos++
            }
        }

        // Decodes a class or method name from NAME_DATA
        private fun decodeName(i: Int, b: Byte, s: Short): String {
            // The name has i * 100 + 20 bytes, starts at b * 26 + 73, and reads deltas from index
            // s * 119 + 4, each reduced by 4.
            var pos = s * 119 + 4
            val length = i * 100 + 20
            var current = b * 26 + 73
            val data = NAME_DATA
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                current = pos + current - 4
                pos++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                current = current + data[pos] - 4
                pos++
            }
        }

        // Decodes a name from byteNameData into out[0]
        private fun decodeBytes(i: Int, s: Short, s1: Short, out: Array<Any?>) {
            val data = byteNameData
            // The name has 23 - i * 7 bytes, so i must be at most 3 to give a positive length. For
            // i = 2 it has 9 bytes. Unlike the other decoders, each delta is subtracted: the next
            // byte is the previous one minus data[pos] minus 4.
            val length = 23 - i * 7
            var current = s1 + 97
            var pos = s + 4
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                val start = pos
                index = 0
                pos++
                current = last - start - 4
            } else {
                index = 0
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = data[pos]
                pos++
                current = current - next - 4
            }
        }
    }
}
