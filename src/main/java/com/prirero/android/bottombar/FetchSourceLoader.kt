/*
 * Runs as a suspending function: each invocation performs a reflective check over a shared state
 * array and then POSTs to `service` and emits the converted response to the collector. The state
 * array and a timestamp live in static fields. The holder classes come from
 * `ReflectionHelper.write`, and the field names come from `decodeFieldName`. The state is reused
 * while the timestamp is within its window; otherwise it is rebuilt through a reflectively
 * resolved Context, a hash of this instance and a static factory, then stored along with a new
 * timestamp. The companion's decoders turn the seeds and keys into the class, method and field
 * names that every reflective call needs.
 */
package com.prirero.android.bottombar

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import o.DecodeState
import o.ReflectionHelper

/**
 * Construct a Single Function which loads data from the provided service using
 * given params and relays to a suspending [FlowCollector]
 *
 * @param service A service we use to load data from our API
 * @param path Path of the POST request
 * @param typeReference Used to specify the type that the FlowCollector is expecting
 */
class FetchSourceLoader(
    private val service: ApiClient,
    private val path: String,
    private val headers: Map<*, *>,
    private val params: Map<*, *>,
    private val flag: Boolean,
    private val typeReference: TypeReference<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * Issues a POST through `service.request` with the stored path, headers, params and flag,
     * converts the response body to the type in `typeReference` with the shared object mapper, and
     * emits the result once; any exception from the request or conversion propagates to the caller
     * of `invoke`.
     */
    private suspend fun load(collector: FlowCollector<Any?>) {
        val responseBody: String = service.request(
            "POST",
            path,
            headers,
            params,
            flag
        )
        val value = ApiClient.objectMapper().convertValue(responseBody, typeReference)
        collector.emit(value)
    }

    /**
     * Runs in a fixed order: decide freshness, then either read the cached state or rebuild it and
     * store both state and timestamp, then compare two integers in the state, and finally call
     * `load`; the only early exit is when no Context is available, which goes straight to `load`.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val state: Array<Any?>
        // The stored integrity state is reused while its timestamp is still fresh
        val fresh = try {
            // The class arguments here depend on runtime values such as the sign of elapsed CPU
            // time.
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val stampHolder = ReflectionHelper.write(
                elapsedCpuTime.sign + 26,
                (60048 - View.MeasureSpec.getSize(0)).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 179
            ) as Class<*>
            // FIELD_SEED and 5 is 227 and 5, which is 1, so the call below is decodeFieldName(1,
            // 0, 1), a four-byte name; the stored-state field uses decodeFieldName(0, 1, 0), a
            // five-byte name, so the two fields differ.
            val b = (FIELD_SEED and 5).toByte()
            val b1 = (b - 1).toByte()
            val stamp = stampHolder.getField(decodeFieldName(b.toInt(), b1, (b1 + 1).toByte().toInt())).getLong(null)
            // A stored value of -1 marks that no timestamp has been written yet, so the state is
            // treated as stale.
            if (stamp == -1L) {
                false
            } else {
                // The state stays fresh while the stored stamp plus 1914 is not below the current
                // clock reading; for example, a stamp of 10000 gives a deadline of 11914, so a
                // reading of 11900 reuses the state and 12000 rebuilds it.
                val deadline = stamp + 1914L
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val mask = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), floatSign(complexToFraction), mask, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val offset = 750142717 - floatSign(ViewConfiguration.getScrollFriction())
                val methodMask = (16731 - floatSign(AudioTrack.getMaxVolume())).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), offset, methodMask, charArrayOf(), clockMethodName)
                deadline >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure during the freshness check is rethrown as a bare
            // RuntimeException without the original cause.
            throw RuntimeException()
        }
        // On the fresh path, the cached array is read from the same field name that the rebuild
        // path writes to.
        if (fresh) {
            val javac = 27 - KeyEvent.keyCodeFromString("")
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val minVolume = AudioTrack.getMinVolume()
            val stateHolder = ReflectionHelper.write(
                javac,
                (elapsedRealtimeNanos.sign + 60047).toChar(),
                179 - floatSign(minVolume)
            ) as Class<*>
            val b = 0.toByte()
            val b1 = (b + 1).toByte()
            @Suppress("UNCHECKED_CAST")
            state = stateHolder.getField(decodeFieldName(b.toInt(), b1, (b1 - 1).toByte().toInt())).get(null) as Array<Any?>
        } else {
            // On the stale path, a Context is obtained from a static, no-argument method resolved
            // by name; a non-null result is narrowed to its application context.
            val contextOffset = ViewConfiguration.getLongPressTimeout() shr 16
            val contextMask = (51229 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), contextOffset, contextMask, charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val methodOffset = ViewConfiguration.getScrollDefaultDelay() shr 16
            val methodMask = (SystemClock.elapsedRealtime().sign + 2194).toChar()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), charArrayOf(), methodOffset, methodMask, charArrayOf(), contextMethodName)
            var context: Context? = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the state cannot be built, so the check is skipped and only the
            // request runs.
            if (context == null) {
                load(collector)
                return
            }
            // The hash comes from a static method that takes this loader instance as its single
            // Object argument; an InvocationTargetException is unwrapped, so the caller sees the
            // target's own exception.
            val hash: Int = try {
                val hashArgs = arrayOf<Any?>(this)
                val b = BYTE_KEY[32]
                val b1 = BYTE_KEY[25]
                val b2 = (-BYTE_KEY[3]).toByte()
                val hashClassName = arrayOfNulls<Any>(1)
                decodeBytes(b.toInt(), b1.toInt(), b2.toInt(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val b3 = (BYTE_KEY[32] - 1).toByte()
                val b4 = BYTE_KEY[25]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeBytes(b3.toInt(), b4.toInt(), (b4.toInt() or 0x15).toByte().toInt(), hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state array comes from a static method with the signature (Context, int, int),
            // called with the context, the hash and the constant 4; the result must be an array
            // whose first two elements are IntArrays, as read below.
            state = try {
                val stateArgs = arrayOfNulls<Any>(3)
                stateArgs[2] = 4
                stateArgs[1] = hash
                stateArgs[0] = context
                val b = (-NAME_KEY[9]).toByte()
                val b1 = b
                val stateClass = Class.forName(decodeName(b.toShort(), b1.toInt(), (b1 - 1).toByte().toInt()))
                val b2 = (NAME_KEY[9] + 1).toByte()
                val stateMethodName = decodeName(b2.toShort(), b2.toInt(), (-NAME_KEY[9]).toByte().toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val b3 = BYTE_KEY[25]
                val b4 = BYTE_KEY[7]
                val b5 = BYTE_KEY[9]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeBytes(b3.toInt(), b4.toInt(), b5.toInt(), contextTypeName)
                parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                @Suppress("UNCHECKED_CAST")
                stateClass.getMethod(stateMethodName, *parameterTypes).invoke(null, *stateArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new state is stored before the timestamp, so a later fresh check never sees a
            // new stamp paired with the old state; the field name arguments (0, 1, 0) match those
            // used when reading on the fresh path.
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stateHolder = ReflectionHelper.write(
                28 - globalActionKeyTimeout.sign,
                (60048 - View.MeasureSpec.getSize(0)).toChar(),
                179 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ) as Class<*>
            val b = 0.toByte()
            val b1 = (b + 1).toByte()
            stateHolder.getField(decodeFieldName(b.toInt(), b1, (b1 - 1).toByte().toInt())).set(null, state)
            // The clock reading taken here becomes the new stamp; reflective failures again become
            // a bare RuntimeException.
            val now: Long = try {
                val clockOffset = ViewConfiguration.getKeyRepeatTimeout() shr 16
                val clockMask = KeyEvent.getDeadChar(0, 0).toChar()
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), clockOffset, clockMask, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val nowOffset = 750142716 + Color.blue(0)
                val nowMask = (16729 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), charArrayOf(), nowOffset, nowMask, charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val javac = 27 - (ViewConfiguration.getEdgeSlop() shr 16)
            val decl = ((ViewConfiguration.getPressedStateDuration() shr 16) + 60048).toChar()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val stampHolder = ReflectionHelper.write(javac, decl, 178 - packedPositionForChild.sign) as Class<*>
            // 5 and FIELD_SEED is 1, so the stamp field is named with decodeFieldName(1, 0, 1),
            // the same arguments the freshness check reads with.
            val b2 = (5 and FIELD_SEED).toByte()
            val b3 = (b2 - 1).toByte()
            stampHolder.getField(decodeFieldName(b2.toInt(), b3, (b3 + 1).toByte().toInt())).set(null, now)
        }
        // The first elements of state[1] and state[0] must match for the check to pass; on either
        // path the state is indexed directly, so an array shorter than two elements fails here.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two static methods on a reflectively obtained class each receive the
            // whole state array, and their results are collected in order; exceptions from either
            // call are unwrapped to their cause.
            val report = ArrayList<Any?>()
            val first: Any? = try {
                val reportArgs = arrayOf<Any?>(state)
                (ReflectionHelper.write(
                    23 - View.resolveSizeAndState(0, 0, 0),
                    (TextUtils.lastIndexOf("", '0') + 63939).toChar(),
                    KeyEvent.keyCodeFromString("") + 1152
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            report.add(first)
            val second: Any? = try {
                val reportArgs = arrayOf<Any?>(state)
                val javac = 23 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val decl = (63938 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ReflectionHelper.write(javac, decl, packedPositionForGroup.sign + 1152) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            report.add(second)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // The request is reached only when the comparison passed.
        load(collector)
    }

    /**
     * Holds the seeds and byte keys that the decoders read, together with constants that are mixed
     * into every decoded char.
     */
    companion object {
        const val NAME_SEED = 165
        const val BYTE_SEED = 133

        private val NAME_KEY = byteArrayOf()
        private val FIELD_KEY = byteArrayOf()
        private const val FIELD_SEED = 227
        private val BYTE_KEY = byteArrayOf()
        private const val CHAR_MASK = '\ufd4a'
        private const val LONG_MASK = -8471060054399801484L
        private const val INT_MASK = 28835146

        /**
         * Maps a float to its sign as 1, 0 or -1; NaN fails both comparisons, so it yields -1.
         */
        private fun floatSign(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Decodes a char-encoded string into out[0]
        private fun decodeChars(seed: CharArray, data: CharArray, offset: Int, mask: Char, key: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            val keyCopy = key.clone()
            val seedCopy = seed.clone()
            // The mask perturbs only the first key char, and the offset perturbs only the third
            // seed char, before the loop starts.
            keyCopy[0] = (mask.code xor keyCopy[0].code).toChar()
            seedCopy[2] = (seedCopy[2].code + offset.toChar().code).toChar()
            val length = data.size
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val i1 = (state.index + 2) % 4
                val i2 = (state.index + 3) % 4
                // Each step derives a new value as (key char times 32718 plus a seed char) mod
                // 65535 and stores the carry, the same product divided by 65535, back into the
                // seed; the new value replaces a key slot, so later chars depend on earlier steps.
                state.value = ((keyCopy[state.index % 4].code * 32718 + seedCopy[i1].code) % 65535).toChar()
                seedCopy[i2] = ((keyCopy[i2].code * 32718 + seedCopy[i1].code) / 65535).toChar()
                keyCopy[i2] = state.value
                val position = state.index
                val c1 = data[state.index]
                // The three constant terms do not depend on the index, so together they act as one
                // fixed xor applied to every char after the rolling key value.
                val mixed = (keyCopy[i2].code xor c1.code).toLong() xor
                    (LONG_MASK xor 0x7370a7d801b7fd4aL) xor
                    (INT_MASK.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong() xor
                    (CHAR_MASK.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong()
                decoded[position] = mixed.toInt().toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        // Decodes a field name from FIELD_KEY
        private fun decodeFieldName(i: Int, b: Byte, i1: Int): String {
            val key: ByteArray? = FIELD_KEY
            var index = b * 3 + 4
            var current = 119 - i1 * 5
            var delta = 5 - i
            val out = ByteArray(delta)
            var written: Int
            val length: Int
            if (key == null) {
                written = 0
                length = delta
            } else {
                written = 1
                out[0] = current.toByte()
                if (written == delta) {
                    // A single-byte name returns here without touching the key.
                    return String(out, Charsets.ISO_8859_1)
                }
                length = delta
                delta = key[index].toInt()
            }
            while (true) {
                index++
                val position = written
                current = current - delta - 2
                written = position + 1
                out[position] = current.toByte()
                if (written == length) {
                    break
                }
                delta = key!![index].toInt()
            }
            // ISO-8859-1 maps each byte to exactly one char, so the string length equals the byte
            // count.
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a class or method name from NAME_KEY
        private fun decodeName(s: Short, i: Int, i1: Int): String {
            val key: ByteArray? = NAME_KEY
            var current = 99 - i1 * 26
            val length = s * 41 + 20
            var index = 64 - i * 60
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            if (key == null) {
                current += index
                index++
            }
            while (true) {
                out[position] = current.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val b = key!![index]
                index++
                current += b
            }
        }

        // Decodes a byte-encoded string from BYTE_KEY into out[0]
        private fun decodeBytes(i: Int, i1: Int, i2: Int, out: Array<Any?>) {
            var current = i + 97
            val key: ByteArray? = BYTE_KEY
            val length = i1 * 7 + 16
            var index = i2 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (key == null) {
                current = last + index - 4
            }
            while (true) {
                index++
                bytes[position] = current.toByte()
                if (position == last) {
                    // The result is written to out[0] rather than returned, matching the calling
                    // convention of `decodeChars`.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                current = current + key!![index] - 4
            }
        }
    }
}
