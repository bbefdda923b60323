/*
 * Implements a suspend lambda that takes a flow collector, runs a reflective table check, then
 * loads the first distinct, JSON-mapped response for a key and emits it. invoke copies the
 * captured client, key and params into a new instance bound to the collector and continuation, and
 * invokeSuspend runs on that copy. The check reads a Long stamp from a static field; if the stamp
 * is -1 or too old, it rebuilds a table from the application context and stores the table and a
 * new stamp in static fields. Otherwise it reuses the stored table. After the check, the response
 * query runs on the client's dispatcher.
 */
package o

import android.content.Context
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * The continuation parameter is accepted but never stored; only the copies made by invoke carry
 * state beyond the three captured values.
 */
class DistinctEventCollector(private val event: ApiClient, private val key: String, private val params: Map<*, *>, continuation: Continuation<Any?>?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Null on the instance first built; invoke sets it on its copy before starting the body, and
     * invokeSuspend dereferences it with !!.
     */
    private var collector: FlowCollector<Any?>? = null

    /**
     * p1 must be a FlowCollector and p3 a Continuation, or the casts throw ClassCastException; p2
     * is ignored. The return value is either the finished result or the coroutine suspension
     * marker, as the Function3 form of a suspending lambda requires.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lambda = DistinctEventCollector(this.event, this.key, this.params, p3 as Continuation<Any?>).also {
            it.collector = p1 as FlowCollector<Any?>
        }
        // Wrapping the call lets it start directly on p3 with no dispatcher hop.
        val body: suspend () -> Unit = { lambda.invokeSuspend() }
        return body.startCoroutineUninterceptedOrReturn(p3 as Continuation<Unit>)
    }

    private suspend fun invokeSuspend() {
        // Integrity check: the cached table is refreshed when stale, and a mismatch deliberately crashes.
        run check@{
            // stale is true for the -1 stamp, or when stamp + 1916 is below the Long returned by a
            // static no-argument method; e.g. stamp 1000 against a result of 3000 gives 2916 <
            // 3000, so the table is rebuilt.
            val stale = try {
                val clazz = ClassResolver.resolve(27 - (ViewConfiguration.getDoubleTapTimeout() shr 16), (TextUtils.getCapsMode("", 0, 0) + 60048).toChar(), KeyEvent.keyCodeFromString("") + 179) as Class<*>
                val stamp = clazz.getField(decodeNameC(1, 1, 1)).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val clockSeed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 22993
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), clockSeed, clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ExpandableListView.getPackedPositionType(0L) + 67, clockMethodOut)
                    stamp + 1916L < (clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any lookup, cast or invocation failure is rethrown as a bare RuntimeException,
                // and the original cause is lost.
                throw RuntimeException()
            }
            val table: Array<Any?>
            // A fresh stamp means the table already held in the static field can be read back as
            // is.
            if (!stale) {
                val resolveType = TextUtils.getTrimmedLength("") + 27
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val clazz = ClassResolver.resolve(resolveType, ((if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 60047).toChar(), KeyEvent.getDeadChar(0, 0) + 179) as Class<*>
                table = clazz.getField(decodeNameC(0, 0, 0)).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 48730 - MotionEvent.axisFromString(""), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextGetterOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 42947 - AndroidCharacter.getMirror('0').code, contextGetterOut)
                // The static getter may return null; when it does not, its application context
                // replaces it.
                var context = contextClass.getMethod(contextGetterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the labelled block exits early, nothing is stored, and the
                // response load below still runs; the next call repeats the check.
                if (context == null) {
                    return@check
                }
                // The checksum is an Int from a static method that receives this instance as its
                // only Object argument.
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeStringAt(encodedBytesC[25].toShort(), encodedBytesC[7].toShort(), encodedBytesC[32].toInt(), hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeStringAt(encodedBytesC[31].toShort(), encodedBytesC[7].toShort(), (encodedBytesC[32] - 1).toByte().toInt(), hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so that the target method's own exception
                    // propagates; throwables without a cause are rethrown unchanged.
                    throw e.cause ?: e
                }
                // The table comes from a static method called with the context, the checksum and
                // 4. Its first parameter type is resolved by name, and the other two are primitive
                // ints.
                table = try {
                    val args = arrayOf<Any?>(context, checksum, 4)
                    val nameByte = encodedBytesA[9]
                    val previousNameByte = (nameByte - 1).toByte()
                    val ownerClass = Class.forName(decodeNameF(nameByte.toInt(), previousNameByte, previousNameByte))
                    val methodName = decodeNameF((encodedBytesA[9] - 1).toByte().toInt(), encodedBytesA[9], encodedBytesA[9])
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeByte = encodedBytesC[25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeStringAt(37, typeByte.toShort(), typeByte.toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val threadTime = SystemClock.currentThreadTimeMillis()
                val cacheType = 28 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val cacheChar = (60048 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val cacheClass = ClassResolver.resolve(cacheType, cacheChar, 179 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                // Writes the new table to the same static field that the fresh path reads, so
                // calls within the time window skip the rebuild.
                cacheClass.getField(decodeNameC(0, 0, 0)).set(null, table)
                // now comes from the same kind of static Long method as the staleness test and
                // becomes the new stamp; failures become a bare RuntimeException.
                val now = try {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val clockSeed = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 22992
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), clockSeed, clockClassOut)
                    val clockClass = Class.forName(clockClassOut[0] as String)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val clockMethodSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 67
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), clockMethodSeed, clockMethodOut)
                    clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(27 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), (60048 - View.MeasureSpec.getSize(0)).toChar(), 179 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>).getField(decodeNameC(1, 1, 1)).set(null, now)
            }
            // Both entries must be IntArrays with at least one element, or the cast or index
            // throws; only their first values are compared.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two static methods each receive the whole table in order, and the
                // list only gathers their results.
                val results = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve(View.MeasureSpec.getSize(0) + 23, (63937 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), View.resolveSize(0, 0) + 1152) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    val resolveType = (ViewConfiguration.getTapTimeout() shr 16) + 23
                    val resolveChar = (MotionEvent.axisFromString("") + 63939).toChar()
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    (ClassResolver.resolve(resolveType, resolveChar, (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 1151) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // The hash of params is part of the query, so maps with equal contents select the same
        // rows.
        val hash = params.hashCode()
        val current = event.event
        // With no current event, the id falls back to the empty string.
        val id = if (current != null) current.appEIDPID else ""
        val token: TypeReference<Map<String, Any?>> = MapTypeRefA()
        // Each row is mapped to a string and parsed into a String-keyed map through the type
        // token. flowOn moves that work onto the client's dispatcher, while this coroutine only
        // collects.
        val source = event.database.prireRoDao().observeResponses(key, hash, id).distinctUntilChanged()
        val load = JsonMapFlow(MappedStringFlow(source), token).flowOn(event.dispatcher)

        // firstOrNull suspends until the first parsed value arrives, then cancels the upstream. If
        // the flow completes without emitting, the result is null, and that null is still emitted.
        val data = load.firstOrNull()

        collector!!.emit(data)
    }

    companion object {

        /**
         * Byte source for decodeStringAt, also indexed directly in invokeSuspend to build that
         * function's arguments.
         */
        private var encodedBytesC = byteArrayOf()

        @JvmField
        val encodedBytesA = byteArrayOf()

        @JvmField
        val encodedBytesB = byteArrayOf()
        const val encodedLengthA = 64
        const val encodedLengthB = 22
        const val xorSeed = 209
        /**
         * Combined with a fixed constant to form the mask that decodeChars applies to every
         * character.
         */
        private var xorMask = -2930882091943983988L

        /**
         * Writes a Latin-1 string of 23 - index*7 bytes into charArray[0]. The first byte is
         * length + 97, and each later byte adds the source byte at the running position, which
         * starts at 41 - charAt, then subtracts 4. For example, index 1 gives 16 bytes and reads
         * 15 source bytes.
         */
        private fun decodeStringAt(charAt: Short, index: Short, length: Int, charArray: Array<Any?>) {
            var value = length + 97
            val source = encodedBytesC
            val size = 23 - index * 7
            var position = 41 - charAt
            val bytes = ByteArray(size)
            var written = -1
            val last = size - 1
            if (source == null) {
                val next = value + position
                position++
                written = -1
                value = next - 4
            }
            // Each byte is stored before any source read, so a one-byte result reads nothing from
            // the source.
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    charArray[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val current = source[position]
                position++
                value = value + current - 4
            }
        }

        /**
         * Returns a Latin-1 string of 5 - index bytes built from encodedBytesB. The first byte is
         * 119 - length*5, and each later byte adds the source byte and subtracts 2; reads start at
         * index 7 - charAt*3 because position is advanced before each read. With (1, 1, 1) that
         * makes 4 bytes read from index 4 onward, and with (0, 0, 0) it makes 5 bytes read from
         * index 7 onward.
         */
        private fun decodeNameC(charAt: Short, index: Int, length: Byte): String {
            var value = 119 - length * 5
            val size = 5 - index
            var position = 6 - charAt * 3
            val source = encodedBytesB
            val bytes = ByteArray(size)
            val last = size - 1
            var written: Int
            if (source == null) {
                value = last + position - 2
                written = 0
            } else {
                written = 0
            }
            while (true) {
                position++
                bytes[written] = value.toByte()
                val next = written + 1
                if (written == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + source[position] - 2
                written = next
            }
        }

        /**
         * Returns a Latin-1 string of 61 - charAt*41 bytes built from encodedBytesA. The first
         * byte is 99 - charSequence*26, and each later byte subtracts the source byte at the
         * running position, which starts at 64 - index*60. A charAt of 1 gives 20 bytes, and a
         * charAt of 0 gives 61.
         */
        private fun decodeNameF(index: Int, charAt: Byte, charSequence: Byte): String {
            val source = encodedBytesA
            var value = 99 - charSequence * 26
            val size = 61 - charAt * 41
            var position = 64 - index * 60
            val bytes = ByteArray(size)
            val last = size - 1
            var written: Int
            if (source == null) {
                var next = position
                next++
                written = 0
                value = -position + value
                position = next
            } else {
                written = 0
            }
            while (true) {
                bytes[written] = value.toByte()
                if (written == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val current = source[position]
                written++
                position++
                value = -current + value
            }
        }

        /**
         * Produces a string with the same length as the input array and stores it in charArray[0].
         * The seed scales each character's index, so every position gets a different mask term.
         */
        private fun decodeChars(arrayOfZeroes: CharArray, xorSeed: Int, charArray: Array<Any?>) {
            val decodeState = DecodeState().apply {
                this.seed = xorSeed.toLong()
            }
            val length = arrayOfZeroes.size
            val jArr = LongArray(length)
            decodeState.index = 0
            while (decodeState.index < arrayOfZeroes.size) {
                // At index 0 the seed term is zero, so only the constant mask changes the first
                // character.
                jArr[decodeState.index] = arrayOfZeroes[decodeState.index].code.toLong() xor (decodeState.index.toLong() * decodeState.seed) xor (xorMask xor 0x92908d04f8b0cf27uL.toLong())
                decodeState.index++
            }
            val cArr = CharArray(length)
            decodeState.index = 0
            while (decodeState.index < arrayOfZeroes.size) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                cArr[decodeState.index] = jArr[decodeState.index].toInt().toChar()
                decodeState.index++
            }
            charArray[0] = String(cArr)
        }
    }
}
