/*
 * Wraps a FlowCollector of strings: each incoming CachedResponse first goes through an integrity
 * check, and its responseJson is then forwarded when present. The check keeps a result array and a
 * timestamp in static fields of classes found through ClassResolver, with member and class names
 * produced by the companion's decoders. A fresh result is fetched when the timestamp is unset or
 * out of its window. The first ints of the two result arrays are then compared, and a mismatch
 * makes emit throw.
 */
package o

import android.content.Context
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a downstream String collector to collect CachedResponse values; the instance itself is
 * also handed to the reflective token method during a refresh.
 */
class ReflectionLoaderCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Integrity check: reuses the cached result unless its timestamp is unset or stale,
        // otherwise recomputes it from the application context and stores it again.
        run check@{
            val results: Array<*>
            // The cache is valid when the stored timestamp is not -1 and the stored value plus
            // 1923 is at least the clock value read now; stored 1000 against a reading of 2900 is
            // valid, against 3000 it is not.
            val cacheValid = try {
                val timeHolder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 37,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    141 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                val fieldSeed = encodedBytes[17]
                val field = timeHolder.getField(
                    decodeString(
                        fieldSeed.toShort(),
                        (fieldSeed.toInt() or 0x1a).toByte().toShort(),
                        encodedBytes[21].toInt()
                    )
                )
                val lastCheck = field.getLong(null)
                if (lastCheck == -1L) {
                    false
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), TextUtils.indexOf("", "", 0) + 22, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), 14 - TextUtils.indexOf("", '0'), methodName)
                    lastCheck + 1923L >= clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any reflective failure, including a missing field or a failed cast, becomes a
                // RuntimeException with no cause or message.
                throw RuntimeException()
            }

            if (cacheValid) {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val cacheHolder = ClassResolver.resolve(
                    TextUtils.getCapsMode("", 0, 0) + 37,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                    141 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>
                // The same decodeString arguments are used for the write further down, so the read
                // and the write address one field.
                results = cacheHolder.getField(
                    decodeString(27, encodedBytes[17].toShort(), encodedBytes[28].toInt())
                ).get(null) as Array<*>
            } else {
                val contextName = arrayOfNulls<Any>(1)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                decodeInts(
                    intArrayOf(),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 26,
                    contextName
                )
                val contextClass = Class.forName(contextName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeInts(intArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 18, getterName)
                // The context getter is invoked as a static no-argument method; a non-null result
                // is replaced by its application context.
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the whole check block is left, skipping the comparison, but the
                // response below is still forwarded.
                if (context == null) return@check

                // The token comes from a static method taking one Object argument, called with
                // this collector; it becomes the int passed to the results method below.
                val token: Int = try {
                    // Both decodeBytes calls take their arguments from keyBytes[5], so keyBytes
                    // must be non-null.
                    val classOffset = (keyBytes!![5] + 1).toByte()
                    val classStart = (-keyBytes!![5]).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeBytes(classOffset.toShort(), classStart, (classStart - 1).toByte().toShort(), className)
                    val tokenClass = Class.forName(className[0] as String)
                    val methodOffset = (-keyBytes!![5]).toByte()
                    val methodStart = (methodOffset - 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBytes(methodOffset.toShort(), methodStart, methodStart.toShort(), methodName)
                    tokenClass.getMethod(methodName[0] as String, Any::class.java)
                        .invoke(null, this@ReflectionLoaderCollector) as Int
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps reflective wrappers such as
                    // InvocationTargetException; a throwable without a cause is rethrown as it is.
                    throw e.cause ?: e
                }

                // Results come from a static method taking a Context and a primitive int; the
                // array must hold IntArrays at indexes 0 and 1 for the final comparison.
                results = try {
                    (ClassResolver.resolve(
                        37 - (ViewConfiguration.getTapTimeout() shr 16),
                        View.MeasureSpec.getSize(0).toChar(),
                        Color.argb(0, 0, 0, 0) + 142
                    ) as Class<*>)
                        .getMethod(
                            decodeString(
                                encodedBytes[9].toShort(),
                                encodedBytes[0].toShort(),
                                encodedBytes[17].toInt()
                            ),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, token) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val cacheHolder = ClassResolver.resolve(
                    37 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    Color.red(0).toChar(),
                    142 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                // The fresh array is written before the timestamp, so the next emit inside the
                // window reads it back from this field.
                cacheHolder.getField(
                    decodeString(27, encodedBytes[17].toShort(), encodedBytes[28].toInt())
                ).set(null, results)

                val now: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), 21 - TextUtils.lastIndexOf("", '0', 0, 0), clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 15, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(
                    (ViewConfiguration.getTouchSlop() shr 8) + 37,
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    141 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>
                val fieldSeed = encodedBytes[17]
                // Storing the current clock value opens a new window, during which later emits
                // take the cached branch.
                timeHolder.getField(
                    decodeString(
                        fieldSeed.toShort(),
                        (fieldSeed.toInt() or 0x1a).toByte().toShort(),
                        encodedBytes[21].toInt()
                    )
                ).set(null, now)
            }

            // Only the first element of each IntArray is compared; results[1] holds the expected
            // value and results[0] the actual one.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 512)
                // These steps always throw: actual*(actual-1) is a product of consecutive integers
                // and stays even after overflow, so the index is -1; for actual 0 or below, the
                // allocation or the store fails first.
                val crash = IntArray(actual)
                val last = actual - 1
                crash[last] = 1
                Toast.makeText(null, crash[actual * last % 2 - 1], 1).show()
            }
        }

        // The response is forwarded only when both the CachedResponse and its responseJson are
        // non-null.
        var result: String? = null
        if (value != null) {
            result = value.responseJson
        }
        if (result != null) {
            collector.emit(result)
        }
    }

    companion object {

        // Block decoding of packed ints with a masked round-key table.
        @JvmStatic
        private fun decodeInts(ints: IntArray, count: Int, out: Array<Any?>) {
            val block = BlockHelper()
            val chunk = CharArray(4)
            // Every pair of input ints yields four chars, so the buffer is twice the input length;
            // ints.size must be even because each step reads index+1.
            val chars = CharArray(ints.size shl 1)
            
            var key: IntArray? = keyInts
            if (key != null) {
                val keySize = key.size
                val unmasked = IntArray(keySize)
                var k = 0
                while (k < keySize) {
                    // Each stored key is XORed with a fixed 64-bit mask and narrowed to its low 32
                    // bits; the rounds use this copy and keyInts itself is not changed.
                    unmasked[k] = (key[k].toLong() xor -0x1d294fbe3bae3973L).toInt()
                    k += 1
                }
                key = unmasked
            }
            val roundKeys = key!!.clone()
            
            block.index = 0
            while (block.index < ints.size) {
                // Splitting an int into high and low 16-bit chars and joining them again rebuilds
                // the same int; 0x00410042 gives chars 0x0041 and 0x0042.
                chunk[0] = (ints[block.index] shr 16).toChar()
                chunk[1] = ints[block.index].toChar()
                chunk[2] = (ints[block.index + 1] shr 16).toChar()
                chunk[3] = ints[block.index + 1].toChar()
                block.left = (chunk[0].code shl 16) +
                        chunk[1].code
                block.right = (chunk[2].code shl 16) +
                        chunk[3].code
                
                BlockHelper.reverse(roundKeys)
                
                var round = 0
                // Sixteen Feistel rounds: XOR the left half with the round key, mix the
                // substituted left half into the right, then swap the halves.
                while (round < 16) {
                    block.left = block.left xor roundKeys[round]
                    block.right = BlockHelper.substitute(block.left) xor block.right
                    val tmpLeft = block.left
                    block.left = block.right
                    block.right = tmpLeft
                    round += 1
                }
                
                block.left = block.left xor block.right
                block.right = block.left xor block.right
                block.left = block.left xor block.right
                
                block.right = block.right xor roundKeys[16]
                block.left = block.left xor roundKeys[17]
                
                chunk[0] = (block.left ushr 16).toChar()
                chunk[1] = block.left.toChar()
                chunk[2] = (block.right ushr 16).toChar()
                chunk[3] = block.right.toChar()
                
                BlockHelper.reverse(roundKeys)
                
                chars[block.index shl 1] = chunk[0]
                chars[(block.index shl 1) + 1] = chunk[1]
                chars[(block.index shl 1) + 2] = chunk[2]
                chars[(block.index shl 1) + 3] = chunk[3]
                
                block.index += 2
            }
            // Only the first count chars become the string, so extra chars of the last block are
            // dropped; a count above the buffer length throws.
            out[0] = String(chars, 0, count)
        }

        
        @JvmStatic
        private fun decodeString(start: Short, size: Short, offset: Int): String {
            val table = encodedBytes
            // The output has size+5 bytes and its first byte is start*2+65; start 2 gives 69.
            val length = size + 5
            var value = start * 2 + 65
            var src = offset + 4
            val out = ByteArray(length)
            var step = length - 1

            run l1@{
                val last: Int
                var pos: Int
                if (table == null) {
                    last = step
                    pos = 0
                    value = src
                } else {
                    val index = 0
                    // Each later byte is the previous value minus a table byte plus 2, with table
                    // bytes read in order from index offset+4; a step of 3 turns 69 into 68.
                    out[index] = value.toByte()
                    pos = index + 1
                    if (index == step) return@l1
                    val prev = table[src]
                    last = step
                    step = prev.toInt()
                }
                while (true) {
                    ++src
                    val index = pos
                    value = value - step + 2
                    out[index] = value.toByte()
                    pos = index + 1
                    if (index == last) break
                    step = table[src].toInt()
                }
            }
            return String(out, Charsets.ISO_8859_1)
        }
        
        private fun decodeBytes(
            offset: Short,
            start: Byte,
            size: Short,
            out: Array<Any?>
        ) {
            // The output has size*2+16 bytes and starts at start+105; each following byte adds the
            // next keyBytes entry plus 2.
            var acc = start + 105
            val length = size * 2 + 16
            // Key reads begin just after 18-offset*15 because pos is incremented before each byte;
            // offset 1 gives a first key index of 4.
            var pos = 18 - offset * 15
            val keys = keyBytes
            val bytes = ByteArray(length)
            val last = length - 1
            var idx: Int
            
            if (keys == null) {
                idx = 0
                acc = acc + pos + 2
            } else {
                idx = 0
            }
            while (true) {
                ++pos
                bytes[idx] = acc.toByte()
                if (idx == last) break
                val step = keys!![pos]
                ++idx
                acc = acc + step + 2
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        
        /**
         * Step table for decodeBytes; emit also reads its entry 5 to derive the token class and
         * method names.
         */
        private var keyBytes: ByteArray? = byteArrayOf()

        private var keyInts: IntArray? = intArrayOf()
        
        @JvmField
        val seedA: Int = 84
        
        @JvmField
        val seedB: Int = 155
    }
    
}
