/*
 * Loads a NoteDocument for a key string and a map, after first running a reflective state check.
 * invoke turns the map into its hash code and the optional event into its appEIDPID, observes
 * matching rows through the DAO, maps them to strings with NoteFlowMapper and decodes them against
 * NoteDocumentTypeRef with ResponseDecodingFlow on the client's dispatcher. Only the first decoded
 * element is taken, so each call emits one value, which may be null. The companion holds byte
 * tables and a key that the private helpers turn into the class, method and field names that
 * checkState uses.
 */
package o

import android.content.Context
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.notes.model.NoteDocument

import kotlin.math.sign

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * This is a suspend function type whose second argument is ignored; desc supplies the event,
 * database and dispatcher, while s and map select the stored responses.
 */
class NoteLoadLambda(
        private val desc: ApiClient,
        private val s: String,
        private val map: Map<*, *>
) : suspend (FlowCollector<NoteDocument?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NoteDocument?>, value: Any?) {
        // The check runs before any database access, so an exception from it ends the call before
        // anything is emitted.
        checkState()

        // Only the hash code of the map reaches the query, so two maps with equal contents select
        // the same rows.
        val hashCode = map.hashCode()
        // The event is a lateinit property that may not be set yet.
        val event = try {
            desc.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // When no event is available, the empty string is passed as the third query key rather
        // than the filter being dropped.
        var appEidPid = ""
        if (event != null) {
            appEidPid = event.appEIDPID
        }
        val reference = NoteDocumentTypeRef()
        // distinctUntilChanged suppresses repeated equal results from the observing query, and
        // firstOrNull below stops collection after the first element arrives.
        val flow = desc.database.prireRoDao().observeResponses(s, hashCode, appEidPid).distinctUntilChanged()
        // flowOn moves the DAO observation, the string mapping and the decoding onto
        // desc.dispatcher, while the emit below runs in the caller's context; firstOrNull yields
        // null if the flow completes empty.
        val document = ResponseDecodingFlow(NoteFlowMapper(flow), reference)
                .flowOn(desc.dispatcher)
                .firstOrNull()
        collector.emit(document)
    }

    /**
     * Decides whether to reuse an array kept in a static field of a reflectively resolved class or
     * to rebuild and store it. A stored timestamp of -1, or one more than 1957 behind the
     * reflectively read clock, forces a rebuild. For example, a stored 1000 and a reading of 3000
     * give 2957 < 3000, so the array is rebuilt. Failures of reflective invocation are rethrown as
     * their cause when one is present.
     */
    private fun checkState() {
        val values: Array<Any?>
        val refresh = try {
            val holder = ClassResolver.resolve(
                    27 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (60048 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 179) as Class<*>
            // 27 and 5 evaluates to 1, so the field name is decoded with lengthOffset 1 and
            // indexSeed 0, giving four bytes.
            val fieldSeed = (TABLE_A_MASK and 5).toByte()
            val timestamp = holder.getField(
                    decodeFromTableA(fieldSeed.toInt(), fieldSeed, (fieldSeed - 1).toByte().toShort())).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val clockClass = Class.forName(decodeChars(charArrayOf(), TextUtils.lastIndexOf("", '0', 0) + 1))
                val clockMethod = decodeChars(charArrayOf(), (Process.getThreadPriority(0) + 20) shr 6)
                timestamp + 1957L < clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any failure in the timestamp check is replaced by a RuntimeException without a
            // cause, so the original exception is not kept.
            throw RuntimeException()
        }

        // Without a refresh the array is read from the field named by decodeFromTableA(0, 0, 1),
        // the same field the refresh branch writes further down.
        if (!refresh) {
            val holder = ClassResolver.resolve(
                    (ViewConfiguration.getTouchSlop() shr 8) + 27,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 60048).toChar(),
                    ExpandableListView.getPackedPositionForChild(0, 0).sign + 180) as Class<*>
            values = holder.getField(decodeFromTableA(0, 0, 1)).get(null) as Array<Any?>
        } else {
            val appClass = Class.forName(decodeChars(charArrayOf(), (Process.getThreadPriority(0) + 20) shr 6))
            var context = appClass.getMethod(decodeChars(charArrayOf(), -1 - Process.getGidForName("")))
                    .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no application context, the method returns before values is assigned, so
            // nothing is stored, the timestamp stays old and the comparison at the end is skipped.
            if (context == null) {
                return
            }

            // The hash comes from a static method that takes Any and receives this instance;
            // rethrowing e.cause unwraps the exception thrown inside the invoked method.
            val hash = try {
                val classSeed = (-encodedTableC[32]).toByte()
                val classLength = encodedTableC[25]
                val hashClass = Class.forName(
                        decodeFromTableC(classSeed, (classSeed.toInt() shl 2).toByte().toShort(), classLength.toInt()))
                val methodName = decodeFromTableC((-encodedTableC[1]).toByte(), 21, encodedTableC[25].toInt())
                hashClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The rebuilt array comes from a static method called with the context, the hash and
            // the constant 4, looked up by one resolved class type and two int parameters.
            values = try {
                val args = arrayOf<Any?>(context, hash, 4)
                val targetClass = Class.forName(decodeFromTableD(encodedTableD[50], encodedTableD[9].toInt(), encodedTableD[50]))
                val methodName = decodeFromTableD(encodedTableD[9], encodedTableD[50].toInt(), encodedTableD[9])
                val paramTypes = arrayOf<Class<*>?>(
                        Class.forName(decodeFromTableC(encodedTableC[25], encodedTableC[7].toShort(), encodedTableC[9].toInt())),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType)
                targetClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Storing the array in the shared static field lets later calls reuse it until the
            // timestamp ages out.
            val valuesHolder = ClassResolver.resolve(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 27,
                    (60048 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                    179 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
            valuesHolder.getField(decodeFromTableA(0, 0, 1)).set(null, values)

            // The clock is read and written back only after the array is stored, so a failure in
            // between leaves the old timestamp and the next call rebuilds again.
            val now = try {
                val clockClass = Class.forName(decodeChars(charArrayOf(), Process.myPid() shr 22))
                val clockMethod = decodeChars(charArrayOf(), -1 - TextUtils.indexOf("", '0', 0))
                clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val elapsedNanos1 = SystemClock.elapsedRealtimeNanos()
            val timestampHolder = ClassResolver.resolve(
                    28 - elapsedNanos.sign,
                    (elapsedNanos1.sign + 60047).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 179) as Class<*>
            val fieldSeed = (5 and TABLE_A_MASK).toByte()
            timestampHolder.getField(
                    decodeFromTableA(fieldSeed.toInt(), fieldSeed, (fieldSeed - 1).toByte().toShort())).set(null, now)
        }

        // values must hold IntArray entries at indices 0 and 1; when their first elements match,
        // the check ends without further calls.
        val secondValue = (values[1] as IntArray)[0]
        val firstValue = (values[0] as IntArray)[0]
        if (firstValue != secondValue) {
            val list = ArrayList<Any?>()
            val firstResult = try {
                (ClassResolver.resolve(
                        23 - TextUtils.getTrimmedLength(""),
                        (63938 - KeyEvent.normalizeMetaState(0)).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 1153) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstResult)
            val secondResult = try {
                val complex = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                        (Process.myTid() shr 22) + 23,
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 63938).toChar(),
                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 1152) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(values))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondResult)
            Toast.makeText(null, firstValue + (null as Int?)!!, 1).show()
        }
    }

    /**
     * The byte tables and seeds feed the three table decoders, and charKey xor KEY_MASK is the key
     * that decodeChars uses.
     */
    companion object {
        @JvmField
        val encodedTableD = byteArrayOf()
        const val TABLE_D_SEED = 167
        @JvmField
        val encodedTableA = byteArrayOf()
        const val TABLE_A_MASK = 27
        private var encodedTableC = byteArrayOf()
        const val TABLE_C_SEED = 179
        private var charKey = -2975816422471995872L
        private val KEY_MASK = 0x8C652FBD88C748C8uL.toLong()

        /**
         * Takes the char array from CipherState.decode under the combined key. Each char from
         * index 4 on is XORed with the char at index % 4 and with (index - 4) times the key, then
         * truncated to Int and Char. The first four chars serve only as a mask and are dropped
         * from the returned string.
         */
        private fun decodeChars(chars: CharArray, offset: Int): String {
            val state = CipherState()
            val decoded = CipherState.decode(charKey xor KEY_MASK, chars, offset)
            state.index = 4
            while (state.index < decoded.size) {
                state.position = state.index - 4
                decoded[state.index] = (decoded[state.index].code.toLong()
                        xor decoded[state.index % 4].code.toLong()
                        xor (state.position * (charKey xor KEY_MASK))).toInt().toChar()
                state.index++
            }
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds 5 - lengthOffset bytes: the first is 119 - valueSeed * 5, and each further byte
         * adds table[index] - 2, starting at index indexSeed * 3 + 4; the bytes are read as
         * ISO-8859-1. For the call (0, 0, 1) that is five bytes, with the table read from index 7.
         */
        private fun decodeFromTableA(lengthOffset: Int, valueSeed: Byte, indexSeed: Short): String {
            var index = indexSeed * 3 + 4
            var value = 119 - valueSeed * 5
            val length = 5 - lengthOffset
            val table = encodedTableA
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (table == null) {
                value = index + value - 2
                index++
            }
            while (true) {
                out[pos] = value.toByte()
                val next = pos + 1
                // The end test comes before the table read, so the last byte is written without
                // reading the table and length - 1 entries are consumed.
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 2
                index++
                pos = next
            }
        }

        /**
         * Builds lengthSeed * 43 + 31 bytes, starting from the value 99 - valueSeed * 34 and the
         * table index 77 - indexSeed * 73, and subtracts table[index] for each further byte. The
         * length must be at least 1, because out[0] is written before the end test.
         */
        private fun decodeFromTableD(indexSeed: Byte, valueSeed: Int, lengthSeed: Byte): String {
            val length = lengthSeed * 43 + 31
            var index = 77 - indexSeed * 73
            val table = encodedTableD
            var value = 99 - valueSeed * 34
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (table == null) {
                value = -value + last
                index++
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value = -table[index] + value
                index++
            }
        }

        /**
         * Builds lengthSeed * 7 + 16 bytes starting from valueSeed + 97, and subtracts
         * table[index] + 4 for each further byte. The index is incremented before it is read, so
         * the first entry used is indexSeed + 5.
         */
        private fun decodeFromTableC(valueSeed: Byte, indexSeed: Short, lengthSeed: Int): String {
            var index = indexSeed + 4
            val length = lengthSeed * 7 + 16
            val table = encodedTableC
            var value = valueSeed + 97
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (table == null) {
                value = value - index - 4
            }
            while (true) {
                out[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = value - table[index] - 4
                pos = next
            }
        }
    }
}
