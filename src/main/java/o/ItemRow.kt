/*
 * Holds one displayable row and runs a state check whenever its render type is read. getRenderType
 * reads a Long stamp and an [expected, actual] pair from static fields on classes found through
 * ClassRegistry.lookup. The field and member names come from decodeName and decipher over the
 * companion's key data. When the stamp is -1 or old, it rebuilds the pair and the stamp before
 * comparing them. equals, hashCode and toString all call getRenderType, so each of them repeats
 * the check.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues
import o.ReflectionHelper as ClassRegistry

class ItemRow(
    val title: String,
    val badge: String?,
    val imgUrl: String,
    private val id: String,
    val navEventSpecs: List<NavEvent>,
    val rawData: RenderValues?,
    private val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode
) : BaseRow(id, rowRenderType, rowThemeOverride, navEventSpecs, rawData) {

    override fun getRowId(): String = this.id

    override fun getRenderType(): RowRenderType {
        // Integrity check: reads or refreshes a shared [expected, actual] pair kept on reflectively looked-up classes
        val stale = try {
            // Each lookup argument combines a constant with a platform call result, so the chosen
            // class depends on those runtime values.
            val selector = 3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val tag = TextUtils.indexOf("", "", 0, 0).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holder = ClassRegistry.lookup(selector, tag,
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 131) as Class<*>
            val first = keyBytes[17]
            // The stamp field name comes from decodeName over keyBytes[17]; a stored -1 forces a
            // rebuild.
            val lastCheck = holder.getField(decodeName(first.toInt(), (first - 1).toByte(), keyBytes[17])).getLong(null)
            if (lastCheck == -1L) {
                true
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), (android.os.Process.myPid() shr 22) + 22, clockName)
                val clock = Class.forName(clockName[0] as String)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val methodName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(),
                    16 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1), methodName)
                // Otherwise the stamp counts as stale once it trails by more than 1955 the Long
                // returned by a static no-argument method, whose class and method names decipher
                // produces.
                lastCheck + 1955L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure while deciding staleness surfaces as a bare RuntimeException
            // with no cause attached.
            throw RuntimeException()
        }

        val state: Array<Any?>
        // A fresh stamp reuses the pair already stored in a static field, read as an Array holding
        // two single-element IntArrays.
        if (!stale) {
            val selector = 3 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ClassRegistry.lookup(selector,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                131 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
            val first = (keyBytes[17] - 1).toByte()
            val second = keyBytes[17]
            state = holder.getField(decodeName(first.toInt(), second, (second - 1).toByte())).get(null) as Array<Any?>
        } else {
            // Instantiates a looked-up class through its no-argument constructor; reflection wraps
            // errors thrown inside, so the cause is rethrown when present.
            val instance = try {
                val selector = (android.os.Process.myPid() shr 22) + 26
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassRegistry.lookup(selector,
                    (31797 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 206) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static one-argument method on another looked-up class maps that instance to the
            // Int that becomes the pair's actual value.
            val intValue = try {
                val holder = ClassRegistry.lookup(3 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (android.os.Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 131) as Class<*>
                val first = (keyBytes[17] - 1).toByte()
                val second = keyBytes[17]
                holder.getMethod(decodeName(first.toInt(), second, (second - 1).toByte()),
                    ClassRegistry.lookup(View.resolveSize(0, 0) + 8, Color.argb(0, 0, 0, 0).toChar(),
                        134 - View.resolveSizeAndState(0, 0, 0)) as Class<*>).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The pair is rebuilt with expected 0 and actual intValue, so it matches only when the
            // method returned 0; for example intValue 3 gives [0, 3] and fails the comparison
            // below.
            state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = intValue
            val selector = 2 - KeyEvent.getModifierMetaStateMask().toByte()
            val tag = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val holder = ClassRegistry.lookup(selector, tag,
                131 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
            val first = (keyBytes[17] - 1).toByte()
            val second = keyBytes[17]
            // The new pair is published to the static field before the stamp, so a later call that
            // finds a fresh stamp also finds this pair.
            holder.getField(decodeName(first.toInt(), second, (second - 1).toByte())).set(null, state)
            val longValue = try {
                val clockName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), TextUtils.getOffsetBefore("", 0) + 22, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), MotionEvent.axisFromString("") + 16, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampSelector = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stampHolder = ClassRegistry.lookup(stampSelector,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                131 - View.getDefaultSize(0, 0)) as Class<*>
            val stampKey = keyBytes[17]
            // Writing the stamp last means a failure earlier in this branch leaves the old stamp
            // in place, and the next call rebuilds again.
            stampHolder.getField(decodeName(stampKey.toInt(), (stampKey - 1).toByte(), keyBytes[17])).set(null, longValue)
        }

        val actual = (state[1] as IntArray)[0]
        val expected = (state[0] as IntArray)[0]
        // On mismatch it builds an IntegrityMismatch from both values and 4096. Unboxing the null
        // Int in the Toast argument then throws NullPointerException before makeText runs, so the
        // render type is not returned.
        if (expected != actual) {
            IntegrityMismatch(expected, actual, 4096)
            Toast.makeText(null, expected + (null as Int?)!!, 1).show()
        }
        return this.rowRenderType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ItemRow) return false

        if (title != other.title) return false

        if (badge != other.badge) return false

        if (imgUrl != other.imgUrl) return false

        if (id != other.id) return false

        if (navEventSpecs != other.navEventSpecs) return false

        if (rawData != other.rawData) return false

        // Render types compare by identity, and reading either side runs the state check in
        // getRenderType.
        if (getRenderType() !== other.getRenderType()) return false

        if (rowThemeOverride != other.rowThemeOverride) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with multiplier 31, using 0 for a null badge
        // or rawData, so equal rows hash alike.
        var result = title.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + navEventSpecs.hashCode()
        result = 31 * result + (rawData?.hashCode() ?: 0)
        result = 31 * result + getRenderType().hashCode()
        result = 31 * result + rowThemeOverride.hashCode()
        return result
    }

    override fun toString(): String = "ItemRow(title=$title, badge=$badge, imgUrl=$imgUrl$id, navEventSpecs=$navEventSpecs, rawData=$rawData, rowRenderType=${getRenderType()}, rowThemeOverride=$rowThemeOverride)"

    companion object {
        @JvmField
        val keyBytes = byteArrayOf()

        @JvmField
        val keySize = 129

        /**
         * Masked key words; decipher unmasks them into a new array on each call, so this private
         * field is only read.
         */
        private var keyWords: IntArray? = intArrayOf()

        // Builds a reflective member name from offsets into keyBytes
        @JvmStatic
        private fun decodeName(seed: Int, offset: Byte, lengthFactor: Byte): String {
            // Byte i+1 equals byte i minus keyBytes[offset*3+4+i], starting from seed*32+82. The
            // length is 28 - lengthFactor*24, so lengthFactor 1 gives a 4-byte name and 0 gives
            // 28. For seed 1 the first byte is 114.
            var index = offset * 3 + 4
            val source = keyBytes
            val length = 28 - lengthFactor * 24
            var value = seed * 32 + 82
            val bytes = ByteArray(length)
            var position: Int
            if (source == null) {
                index++
                value += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly length
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = source[index]
                index++
                value += -step
            }
        }

        // Decrypts packed int pairs with a 16-round Feistel cipher keyed by keyWords
        @JvmStatic
        private fun decipher(input: IntArray, length: Int, result: Array<Any?>) {
            val cipher = CipherState()
            val block = CharArray(4)
            val output = CharArray(input.size shl 1)
            var keys: IntArray? = keyWords
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (k in 0 until size) {
                    // Each word is XORed with the low 32 bits of the 64-bit mask, since toInt
                    // keeps only those bits.
                    unmasked[k] = (keys[k].toLong() xor 0xe2d6b041c451c68duL.toLong()).toInt()
                }
                keys = unmasked
            }
            // roundKeys needs at least 18 entries, 16 round keys plus two for the final step; a
            // null keyWords throws here.
            val roundKeys = keys!!.clone()
            cipher.index = 0
            // Input is consumed in int pairs, so its size must be even; each pair becomes four
            // 16-bit chars of output.
            while (cipher.index < input.size) {
                block[0] = (input[cipher.index] shr 16).toChar()
                block[1] = input[cipher.index].toChar()
                block[2] = (input[cipher.index + 1] shr 16).toChar()
                block[3] = input[cipher.index + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // permuteKeys runs on roundKeys before and after every block, so the key order a
                // block sees depends on its position in input.
                CipherState.permuteKeys(roundKeys)
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor roundKeys[round]
                    // Each round XORs a key into left, mixes roundFunction(left) into right, then
                    // swaps the halves.
                    cipher.right = CipherState.roundFunction(cipher.left) xor cipher.right
                    val held = cipher.left
                    cipher.left = cipher.right
                    cipher.right = held
                }
                // Undoes the last round's swap before keys 16 and 17 are applied.
                val held = cipher.left
                cipher.left = cipher.right
                cipher.right = held
                cipher.right = cipher.right xor roundKeys[16]
                cipher.left = cipher.left xor roundKeys[17]
                block[0] = (cipher.left ushr 16).toChar()
                block[1] = cipher.left.toChar()
                block[2] = (cipher.right ushr 16).toChar()
                block[3] = cipher.right.toChar()
                CipherState.permuteKeys(roundKeys)
                output[cipher.index shl 1] = block[0]
                output[(cipher.index shl 1) + 1] = block[1]
                output[(cipher.index shl 1) + 2] = block[2]
                output[(cipher.index shl 1) + 3] = block[3]
                cipher.index += 2
            }
            // length selects a prefix of the output and must not exceed twice input.size.
            result[0] = String(output, 0, length)
        }
    }
}
