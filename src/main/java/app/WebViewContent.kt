/*
 * WebViewContent is the content shown in a web view: the Empty singleton or a WebViewPage that
 * holds a navigation document, a URL and request parameters. WebViewPage.initialize returns those
 * parameters after a check done by reflection. It reads a cached array and a timestamp from static
 * fields of a class loaded through ReflectionHelper. When the timestamp is unset or stale, it
 * rebuilds both by calling methods it looks up at run time, then compares the first int of two
 * array entries. The companion's decoders build every class, method and field name from its byte
 * tables and char keys.
 */
package app

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.ArrayList
import java.util.HashMap
import o.ReflectionHelper

/**
 * The interface has no members and is not sealed, so the two nested types here need not be the
 * only implementations.
 */
interface WebViewContent {

    /**
     * Stateless singleton for the case with no page to show.
     */
    object Empty : WebViewContent
    /**
     * requestParams is private but is still a primary-constructor property, so it takes part in
     * the generated equals, hashCode, copy and toString; initialize is its only public exit.
     */
    data class WebViewPage(val navDoc: WebViewNavDoc,
                           val url: String,
                           private val requestParams: HashMap<String, String>) : WebViewContent {

        /**
         * Every normal return hands back requestParams unchanged, and reflective failures reach
         * the caller as exceptions, so callers get either the same map or a throw.
         */
        fun initialize(): HashMap<String, String> {
            val packageName: Array<Any?>
            // The values are 1, 0 and 1, and the timestamp field name is decoded from them both
            // where it is read and where it is written, so both steps address the same field.
            val stampStart: Byte = 1
            val stampSeed: Byte = (stampStart - 1).toByte()
            val stampTrim: Byte = (stampSeed + 1).toByte()

            // The stored values are reused while the stored timestamp is set and less than 1900 units old.
            val cacheFresh: Boolean = try {
                // The holder class is loaded again in the two branches below with arguments built
                // the same way: an offset near 27, a char near 60048 and an int near 179, each
                // shifted by a platform value.
                val holderClass = ReflectionHelper.loadClass(
                    27 - TextUtils.getOffsetAfter("", 0),
                    (60048 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 179
                ) as Class<*>
                val timestamp =
                    holderClass.getField(decodeFieldName(stampStart.toShort(), stampSeed, stampTrim.toInt())).getLong(null)
                // A stored value of -1 means no timestamp has been saved, which forces the refresh
                // branch.
                if (timestamp == -0x1L) {
                    false
                } else {
                    val timeSourceName = arrayOfNulls<Any>(1)
                    decodeInto(charArrayOf(), 22 - ExpandableListView.getPackedPositionType(0L), timeSourceName)
                    val timeSourceClass = Class.forName(timeSourceName[0] as String)
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeInto(charArrayOf(), Color.red(0) + 15, timeMethodName)
                    // Worked case: a stored 10000 against a current 11800 gives 11900 >= 11800, so
                    // the cache is fresh; a current 12000 makes it stale.
                    timestamp + 0x76cL >= timeSourceClass.getDeclaredMethod(timeMethodName[0] as String)
                        .invoke(null) as Long
                }
            } catch (exception: Exception) {
                // Any reflective failure is replaced by a bare RuntimeException with no cause
                // attached, so the original error is not passed on.
                throw RuntimeException()
            }

            // The fresh branch only reads the cached array; the stale branch rebuilds the array
            // and then stores it along with a new timestamp.
            if (cacheFresh) {
                val holderOffset = KeyEvent.keyCodeFromString("") + 27
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holderClass = ReflectionHelper.loadClass(
                    holderOffset,
                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 60047).toChar(),
                    179 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                ) as Class<*>
                // These arguments give decodeFieldName a length of 5, a first byte of 119 and a
                // start position of 6, while the timestamp field gets 4, 114 and 3, so the two
                // names differ.
                val cacheStart: Byte = 0
                val cacheSeed: Byte = (cacheStart + 1).toByte()
                packageName = holderClass
                    .getField(decodeFieldName(cacheStart.toShort(), cacheSeed, (cacheSeed - 1).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeInto(charArrayOf(), View.MeasureSpec.getSize(0) + 26, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeInto(charArrayOf(), 17 - TextUtils.indexOf("", '0', 0, 0), contextMethodName)
                // The static method is called with no arguments and its result is cast to Context,
                // so a result of any other type throws.
                val rawContext = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?

                val getContext: Context? =
                    if (rawContext != null) rawContext.applicationContext else null
                // Without an application context the method returns at once, and neither the cache
                // nor the timestamp is written.
                if (getContext == null) return requestParams

                val systemService = try {
                    val ownerSeed = (-lookupBytes[32]).toByte()
                    val ownerScale = lookupBytes[25]
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeLookupName(ownerSeed.toInt(), ownerScale.toShort(), ownerScale.toShort(), ownerName)
                    val ownerClass = Class.forName(ownerName[0] as String)
                    val methodSeed = (lookupBytes[30] + 1).toByte()
                    val methodStart = (-lookupBytes[31]).toByte()
                    val methodScale = lookupBytes[25]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toInt(), methodStart.toShort(), methodScale.toShort(), methodName)
                    ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (exception: Throwable) {
                    // Rethrowing the cause unwraps the InvocationTargetException from
                    // Method.invoke, so the caller sees the exception the target threw.
                    throw (exception.cause ?: exception)
                }

                // The looked-up method is static and takes three parameters: a type decoded from
                // lookupBytes and two ints. It is called with the context, the integer above and
                // 4.
                packageName = try {
                    val ownerKey = reflectionBytes[25]
                    val ownerClass =
                        Class.forName(decodeReflectionName(ownerKey.toInt(), ownerKey.toShort(), ownerKey.toShort()))
                    val methodKey = reflectionBytes[9]
                    val methodName = decodeReflectionName(methodKey.toInt(), methodKey.toShort(), methodKey.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = lookupBytes[25]
                    val typeScale = lookupBytes[9]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeLookupName(
                        typeSeed.toInt(),
                        (typeSeed.toInt() or 0x25).toByte().toShort(),
                        typeScale.toShort(),
                        typeName
                    )
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread operator passes the three parameter types as the varargs of
                    // getMethod.
                    ownerClass.getMethod(methodName, *parameterTypes)
                        .invoke(null, getContext, systemService, 0x4) as Array<Any?>
                } catch (exception: Throwable) {
                    throw (exception.cause ?: exception)
                }

                val holderOffset = 27 - Color.argb(0, 0, 0, 0)
                val holderKey = (60048 - (android.os.Process.myPid() shr 22)).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holderClass = ReflectionHelper.loadClass(
                    holderOffset,
                    holderKey,
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 178
                ) as Class<*>
                val cacheStart: Byte = 0
                val cacheSeed: Byte = (cacheStart + 1).toByte()
                // The array is stored before the timestamp, so the timestamp is not updated unless
                // the array was stored first.
                holderClass.getField(decodeFieldName(cacheStart.toShort(), cacheSeed, (cacheSeed - 1).toByte().toInt()))
                    .set(null, packageName)

                val getField: Long? = try {
                    val timeSourceName = arrayOfNulls<Any>(1)
                    decodeInto(charArrayOf(), 21 - TextUtils.lastIndexOf("", '0', 0, 0), timeSourceName)
                    val timeSourceClass = Class.forName(timeSourceName[0] as String)
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeInto(charArrayOf(), 15 - (ViewConfiguration.getScrollBarSize() shr 8), timeMethodName)
                    timeSourceClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                } catch (exception: Exception) {
                    throw RuntimeException()
                }

                (ReflectionHelper.loadClass(
                    27 - (android.os.Process.myTid() shr 22),
                    (60048 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    179 - Color.argb(0, 0, 0, 0)
                ) as Class<*>)
                    .getField(decodeFieldName(stampStart.toShort(), stampSeed, stampTrim.toInt()))
                    .set(null, getField)
            }

            // Entries 0 and 1 must be IntArrays with at least one element each, or the cast or
            // indexing throws; only the first elements are compared.
            val storedValue = (packageName[1] as IntArray)[0]
            val currentValue = (packageName[0] as IntArray)[0]
            // On a mismatch the whole array goes to two static methods of a helper class, and
            // their results are added to set.
            if (currentValue != storedValue) {
                val set = ArrayList<Any?>()

                val create = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val helperOffset =
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 22
                    val helperKey = (TextUtils.lastIndexOf("", '0') + 63939).toChar()
                    val laterRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ReflectionHelper.loadClass(
                        helperOffset,
                        helperKey,
                        1153 - (if (laterRealtimeNanos < 0L) -1 else if (laterRealtimeNanos == 0L) 0 else 1)
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, packageName)
                } catch (exception: Throwable) {
                    throw (exception.cause ?: exception)
                }

                set.add(create)
                val build = try {
                    val helperOffset = 23 - TextUtils.getCapsMode("", 0, 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ReflectionHelper.loadClass(
                        helperOffset,
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 63937).toChar(),
                        TextUtils.indexOf("", '0') + 1153
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, packageName)
                } catch (exception: Throwable) {
                    throw (exception.cause ?: exception)
                }

                set.add(build)
                Toast.makeText(null, currentValue + (null as Int), 1).show()
            }
            // The path where the two values match ends here with the parameters unchanged.
            return requestParams
        }

        /**
         * The companion holds the tables and keys shared by the four decoders; each decoder reads
         * them on every call and caches nothing.
         */
        companion object {
            val reflectionBytes: ByteArray = byteArrayOf()
            val reflectionSeed: Int = 11
            val fieldNameBytes: ByteArray = byteArrayOf()
            val fieldNameSeed: Int = 108
            private val lookupBytes: ByteArray = byteArrayOf()
            val lookupSeed: Int = 211
            /**
             * Each key char is XORed with one 64-bit constant and truncated back to a 16-bit char
             * before use as a round key in decodeInto.
             */
            private val firstRightKey: Char = '\ubc88'
            private val secondRightKey: Char = '\u838a'
            private val firstLeftKey: Char = '\ue6dd'
            private val secondLeftKey: Char = '\u3857'

            // Decodes a two-char block cipher text into a string of the given length.
            private fun decodeInto(input: CharArray, size: Int, output: Array<Any?>) {
                // The input is read two chars at a time, so its length must be even, and size must
                // not exceed that length, because String(decoded, 0, size) throws otherwise.
                val state = DecodeState()
                val decoded = CharArray(input.size)
                state.index = 0
                val block = CharArray(2)
                while (state.index < input.size) {
                    block[0] = input[state.index]
                    block[1] = input[state.index + 1]
                    // The round sum starts again at 58224 for each block, so blocks are decoded
                    // independently.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // Int arithmetic is truncated by toChar, so each half wraps modulo 65536;
                        // the second half is updated from the first, then the first from the new
                        // second.
                        block[1] =
                            (block[1].code - ((block[0].code + sum)
                                    xor ((block[0].code shl 4) +
                                    (secondLeftKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                                    xor ((block[0].code ushr 5) +
                                    (secondRightKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)))
                                .toChar()

                        block[0] =
                            (block[0].code - ((block[1].code + sum)
                                    xor ((block[1].code shl 4) +
                                    (firstLeftKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                                    xor ((block[1].code ushr 5) +
                                    (firstRightKey.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)))
                                .toChar()

                        // The sum falls by 0x9e37 in each of the 16 rounds, reversing the order of
                        // an encoding pass.
                        sum -= 0x9e37
                    }
                    decoded[state.index] = block[0]
                    decoded[state.index + 1] = block[1]
                    state.index += 2
                }
                output[0] = String(decoded, 0, size)
            }

            /**
             * The result has 5 - trim chars; the first is seed * 5 + 114, and each later one adds
             * data[position] - 2 after position is advanced, so reading starts at 7 - start * 3.
             */
            private fun decodeFieldName(start: Short, seed: Byte, trim: Int): String {
                val data = fieldNameBytes
                var current = seed * 5 + 114
                val length = 5 - trim
                var position = 6 - start * 3
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int

                if (data == null) {
                    index = 0
                    current = current + position - 2
                } else index = 0
                while (true) {
                    position++
                    bytes[index] = current.toByte()
                    // Each byte is masked to 0..255 before it becomes a char, so negative bytes
                    // map to chars 128..255 and not to negative codes.
                    if (index == last) return String(CharArray(bytes.size) { idx ->
                        (bytes[idx].toInt() and 0xff).toChar()
                    })
                    index++
                    current = current + data[position] - 2
                }
            }

            /**
             * The result has scale * 43 + 31 chars and starts from seed * 34 + 65; each later byte
             * adds the next table byte, starting at index 77 - start * 73. All callers pass one
             * key for all three arguments.
             */
            private fun decodeReflectionName(scale: Int, start: Short, seed: Short): String {
                val data = reflectionBytes
                val length = scale * 43 + 31
                var current = seed * 34 + 65
                var position = 76 - start * 73
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int

                if (data == null) {
                    index = 0
                    current = last + current
                } else index = 0
                while (true) {
                    bytes[index] = current.toByte()
                    if (index == last) return String(CharArray(bytes.size) { idx ->
                        (bytes[idx].toInt() and 0xff).toChar()
                    })
                    // The position is advanced here, after the first byte is stored, so the first
                    // byte comes from the seed alone and not from the table.
                    position++
                    index++
                    current = data[position] + current
                }
            }

            /**
             * The result has scale * 7 + 16 chars; the first is seed + 97 and each later one
             * subtracts the table byte plus 4. The table index starts at 41 - start because it is
             * advanced before each store.
             */
            private fun decodeLookupName(seed: Int, start: Short, scale: Short, output: Array<Any?>) {
                var current = seed + 97
                val data = lookupBytes
                val length = scale * 7 + 16
                var position = 40 - start
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int

                if (data == null) {
                    current = last - current - 4
                    index = 0
                } else index = 0
                while (true) {
                    position++
                    bytes[index] = current.toByte()
                    val next = index + 1
                    if (index == last) {
                        // The decoded name is returned through output[0] and not as a return
                        // value, like decodeInto.
                        output[0] = String(CharArray(bytes.size) { idx ->
                            (bytes[idx].toInt() and 0xff).toChar()
                        })
                        return
                    }
                    current = current - data[position] - 4
                    index = next
                }
            }
        }
    }
}
