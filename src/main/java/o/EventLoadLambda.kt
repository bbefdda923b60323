/*
 * Produces one value for a flow collector. First the check block reads a saved timestamp and a
 * stored array by reflection. It reloads and re-saves both when the timestamp is -1 or the clock
 * has moved more than 1951 past it, and it throws when the first ints of the array's two IntArray
 * slots differ. It then queries the response DAO with s, 0 and the event's surface id, decodes the
 * stream as a list of string-keyed maps on the client's dispatcher, and emits the first item or
 * null. Companion helpers rebuild the reflected class, field and method names from byte and int
 * tables.
 */
package o

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Holds the client that supplies the event, database and dispatcher, and the key s passed to the
 * response query.
 */
class EventLoadLambda(private val desc: ApiClient, private val s: String) {
    /**
     * Suspends until the first decoded result, or null if the flow ends empty, has been emitted;
     * exceptions from the check or the query reach the caller.
     */
    suspend fun invoke(collector: FlowCollector<Any?>) {

        // Runtime integrity check: loads two stored values (refreshing them when missing or stale)
        // and crashes when they differ.
        run check@{
            // Assigned on both branches below; slots 0 and 1 must each hold a non-empty IntArray,
            // or the comparison at the end throws.
            val values: Array<*>
            // True means the values must be reloaded; any reflection failure while deciding
            // becomes a bare RuntimeException with no cause attached.
            val stale = try {
                val classIndex = 36 - KeyEvent.getModifierMetaStateMask().toByte()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // Reads a static long field on the class resolved by ClassResolver, under a field
                // name rebuilt by decodeName.
                val savedAt = (ClassResolver.resolve(
                    classIndex,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                    142 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                ) as Class<*>).getField(
                    decodeName((keyOffset + 5).toByte(), encodedData[20], (encodedData[12] + 1).toByte().toInt())
                ).getLong(null)
                // A saved value of -1 is treated as stale without reading the clock.
                if (savedAt == -1L) {
                    true
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlock(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 22, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val timeName = arrayOfNulls<Any>(1)
                    decodeBlock(intArrayOf(), 15 - TextUtils.indexOf("", "", 0, 0), timeName)
                    // Stale once the clock passes the saved value plus 1951: saved 10000 with
                    // clock 11952 gives 11951 < 11952 and a reload, while clock 11951 keeps the
                    // cached values.
                    savedAt + 1951L < clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fresh case: reuse the static array already stored on the resolved class.
            if (!stale) {
                val tableClass = ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 37,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    View.resolveSize(0, 0) + 142
                ) as Class<*>
                val data = encodedData
                values = tableClass.getField(
                    decodeName((data[17] - 1).toByte(), (-data[17]).toByte(), data[34].toInt())
                ).get(null) as Array<*>
            } else {
                // Stale case: get a Context from a static getter found by reflection, compute a
                // token, rebuild the values, then save them together with a new timestamp.
                val holderName = arrayOfNulls<Any>(1)
                decodeBlock(intArrayOf(), 26 - (ViewConfiguration.getPressedStateDuration() shr 16), holderName)
                val holderClass = Class.forName(holderName[0] as String)
                val position = ExpandableListView.getPackedPositionForGroup(0)
                val getterName = arrayOfNulls<Any>(1)
                decodeBlock(intArrayOf(), 18 - (if (position < 0L) -1 else if (position == 0L) 0 else 1), getterName)
                var context = holderClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the check block exits early and leaves the values unchecked; the
                // query below still runs.
                if (context == null) {
                    return@check
                }
                // The token comes from a static method that receives this instance as an Any.
                val token = try {
                    val args = arrayOf<Any?>(this)
                    val offsetBase = (encodedBytes[5] - 1).toByte()
                    val valueBase = encodedBytes[5]
                    val className = arrayOfNulls<Any>(1)
                    encodeName(offsetBase, offsetBase.toInt(), valueBase, className)
                    val tokenClass = Class.forName(className[0] as String)
                    val base = encodedBytes[5]
                    val lower = (base - 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    encodeName(base, lower.toInt(), lower, methodName)
                    tokenClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap the thrown error, so its cause is rethrown when
                    // present and the caller sees the underlying exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Rebuilds the array by calling a static (Context, int) method with the context
                // and the token.
                values = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    val scale = TypedValue.complexToFloat(0)
                    val tableClass = ClassResolver.resolve(
                        (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1) + 37,
                        (-1 - TextUtils.indexOf("", '0')).toChar(),
                        142 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>
                    val seed = encodedData[17]
                    tableClass.getMethod(
                        decodeName(seed, (seed.toInt() or 0x1c).toByte(), (encodedData[17] - 1).toByte().toInt()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mirrorIndex = AndroidCharacter.getMirror('0').code - 11
                val scrollBarChar = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val storeClass = ClassResolver.resolve(
                    mirrorIndex, scrollBarChar,
                    143 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                ) as Class<*>
                val data = encodedData
                // Stores the new array under the same rebuilt field name that the fresh branch
                // reads.
                storeClass.getField(
                    decodeName((data[17] - 1).toByte(), (-data[17]).toByte(), data[34].toInt())
                ).set(null, values)
                // Reads the current clock value; as in the staleness test, a failure becomes a
                // bare RuntimeException.
                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeBlock(intArrayOf(), 22 - (Process.myTid() shr 22), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val timeName = arrayOfNulls<Any>(1)
                    decodeBlock(intArrayOf(), 14 - TextUtils.lastIndexOf("", '0', 0), timeName)
                    clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    37 - (Process.myTid() shr 22),
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 143
                ) as Class<*>
                // Saves the clock reading under the field name the staleness test reads, which
                // restarts the 1951 window.
                timeClass.getField(
                    decodeName((keyOffset + 5).toByte(), encodedData[20], (encodedData[12] + 1).toByte().toInt())
                ).set(null, now)
            }
            // Both branches meet here: the first int of slot 0 is compared with the first int of
            // slot 1.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 4)
                // This block never reaches show(). For actual >= 1, actual * last multiplies two
                // consecutive integers, so it is even and the index is -1; e.g. 3 gives 3*2%2-1 =
                // -1. Zero also writes index -1, and a negative actual fails in IntArray.
                val marks = IntArray(actual)
                val last = actual - 1
                marks[last] = 1
                Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
            }
        }

        // If the lateinit event has not been set, the surface id is empty instead of the call
        // failing.
        val origSurfaceId = try {
            desc.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // distinctUntilChanged drops consecutive equal emissions from the DAO before any decoding.
        val flow = desc.database.prireRoDao()
            .observeResponses(s, 0, origSurfaceId)
            .distinctUntilChanged()

        // The anonymous TypeReference subclass keeps the generic list-of-maps type available to
        // Jackson at runtime.
        val decodingFlow = ReadValueFlow(DupStringFlow(flow),
            object : TypeReference<List<Map<String, Any?>>>() {}
        )

        // flowOn moves the upstream query and the decoding onto the client's dispatcher, while the
        // emit below stays in the caller's context.
        val resultFlow =
            decodingFlow.flowOn(desc.dispatcher)

        // Takes only the first item and then cancels collection; the result is null when the flow
        // completes without items.
        val result = resultFlow.firstOrNull()

        collector.emit(result)
    }

    companion object {
        /**
         * Length base for the timestamp field names: keyOffset + 5 = 24 gives decodeName 28 output
         * bytes.
         */
        val keyOffset = 19
        /**
         * Source table for encodeName; its index 5 also seeds encodeName's arguments.
         */
        private var encodedBytes = ByteArray(0)
        /**
         * Source table for decodeName, which reads it from offsetBase + 5.
         */
        val encodedData = ByteArray(0)
        /**
         * Key words for decodeBlock, XOR-unmasked before use.
         */
        private var keyWords = IntArray(0)
        val maskValue = 253

        // Rebuilds a reflected member name from [encodedData].
        private fun decodeName(lengthBase: Byte, offsetBase: Byte, valueBase: Int): String {
            val data = encodedData
            // Each output byte is the running value, and the next value subtracts the table byte
            // at the advancing offset.
            var current = 119 - valueBase
            // The offset advances before the first table read, so reading starts at offsetBase +
            // 5.
            var offset = offsetBase + 4
            // Output length is lengthBase + 4.
            val length = lengthBase + 4
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (data == null) {
                current = -last + current
            }
            while (true) {
                result[index] = current.toByte()
                offset++
                if (index == last) {
                    // Each byte becomes the char with the same unsigned value
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                current = -data[offset] + current
            }
        }

        // Rebuilds a reflected class or method name from [encodedBytes].
        private fun encodeName(offsetBase: Byte, lengthBase: Int, valueBase: Byte, out: Array<Any?>) {
            val data = encodedBytes
            // Length is lengthBase * 2 + 16 and the first index is 19 - 15 * offsetBase; e.g.
            // offsetBase 1 gives a start of 4.
            val length = lengthBase * 2 + 16
            var offset = 19 - offsetBase * 15
            var current = valueBase + 105
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            if (data == null) {
                current = offset - last + 2
                offset++
            }
            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    // Each byte becomes the char with the same unsigned value
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                current = current - data[offset] + 2
                offset++
            }
        }

        // Deciphers a block-encoded string with the round keys derived from [keyWords].
        private fun decodeBlock(array: IntArray, length: Int, out: Array<Any?>) {
            val block = BlockHelper()
            val chars = CharArray(4)
            // Two chars per input int, so length must not exceed twice array.size.
            val output = CharArray(array.size shl 1)
            var keys = keyWords
            if (keys != null) {
                val decrypted = IntArray(keys.size)
                var i = 0
                while (i < keys.size) {
                    // Each key word is XORed with the low 32 bits of the 64-bit constant.
                    decrypted[i] = (keys[i].toLong() xor -0x1d294fbe3bae3973L).toInt()
                    i++
                }
                keys = decrypted
            }
            // Uses a clone because BlockHelper.reverse is applied to it before and after each
            // block's rounds.
            val roundKeys = keys.clone()
            block.index = 0
            // Each step takes two ints, four 16-bit chars in all; an odd array.size makes index +
            // 1 out of range.
            while (block.index < array.size) {
                chars[0] = (array[block.index] shr 16).toChar()
                chars[1] = array[block.index].toChar()
                chars[2] = (array[block.index + 1] shr 16).toChar()
                chars[3] = array[block.index + 1].toChar()
                block.left = (chars[0].code shl 16) + chars[1].code
                block.right = (chars[2].code shl 16) + chars[3].code
                BlockHelper.reverse(roundKeys)
                var round = 0
                // Sixteen Feistel rounds: XOR the left half with the round key, mix it through
                // substitute into the right half, then swap the halves.
                while (round < 16) {
                    block.left = block.left xor roundKeys[round]
                    block.right = BlockHelper.substitute(block.left) xor block.right
                    val temp = block.left
                    block.left = block.right
                    block.right = temp
                    round++
                }
                // Undoes the last swap, then XORs with keys 16 and 17, so roundKeys needs at least
                // 18 entries.
                val swapped = block.left
                block.left = block.right
                block.right = swapped
                block.right = block.right xor roundKeys[16]
                block.left = block.left xor roundKeys[17]
                val leftWord = block.left
                val rightWord = block.right
                chars[0] = (block.left ushr 16).toChar()
                chars[1] = block.left.toChar()
                chars[2] = (block.right ushr 16).toChar()
                chars[3] = block.right.toChar()
                BlockHelper.reverse(roundKeys)
                output[block.index shl 1] = chars[0]
                output[(block.index shl 1) + 1] = chars[1]
                output[(block.index shl 1) + 2] = chars[2]
                output[(block.index shl 1) + 3] = chars[3]
                block.index += 2
            }
            // Keeps only the first length chars of the deciphered output.
            out[0] = String(output, 0, length)
        }
    }
}
