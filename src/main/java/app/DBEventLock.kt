/*
 * Holds a lock record (id, app identifier, biometrics flag, attempt count, code) whose unlock
 * method checks a pair of counters before returning the attempt count. unlock reads a stamp from a
 * static field that it finds by reflection. If the stamp is -1 or older than 1913 units, it builds
 * a new counter pair and stores both the pair and a new stamp. Otherwise it reuses the stored
 * pair. Field and method names come from decodeString and class names from decryptInto. When the
 * two counters differ, an IntegrityMismatch is constructed before the method returns.
 */
package app

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.ReflectionHelper
import o.IntegrityMismatch

class DBEventLock {
    @JvmField var id: Int = 0
    @JvmField var appEIDPID: String = ""
    @JvmField var areBiometricsEnabled: Boolean = false
    /**
     * Private, and never changed by unlock, which returns it as is; it still takes part in equals,
     * hashCode and toString.
     */
    private var attempts: Int = 0
    @JvmField var code: String? = null
    companion object {
        /**
         * unlock passes keySeed - 5 as the length seed, so the value 5 gives seed 0 and a 4-char
         * name from decodeString.
         */
        @JvmField val keySeed = 5
        @JvmField val encodedData = byteArrayOf()
        /**
         * These three keys are each XORed with 0x7370a7d801b7fd4a inside decryptInto before they
         * touch a char.
         */
        private var xorKeyChar = '\ufd4a'
        private var xorKeyLong = -2929925420621276592L
        private var xorKeyInt = 28835146

        /**
         * Decodes decryptedData char by char into a String placed in output[0], using a four-slot
         * rolling key built from copies of state and encryptedData; the clones leave the caller's
         * arrays unchanged. keyStart is folded into key slot 0 and keySum is added to data slot 2
         * before the loop.
         */
        private fun decryptInto(encryptedData: CharArray, decryptedData: CharArray, keySum: Int, keyStart: Char, state: CharArray, output: Array<Any?>) {
            val decodeState = DecodeState()
            val keyState = state.clone()
            val data = encryptedData.clone()
            keyState[0] = (keyState[0].code xor keyStart.code).toChar()
            data[2] = (data[2].code + keySum).toChar()
            val decodeLength = decryptedData.size
            val available = CharArray(decodeLength)
            decodeState.index = 0
            while (decodeState.index < decodeLength) {
                // Slots rotate modulo 4: index 0 reads data[2] and writes slot 3, and index 1
                // reads data[3] and writes slot 0.
                val firstStateOffset = ((decodeState.index) + 2) % 4
                val secondStateOffset = ((decodeState.index) + 3) % 4
                decodeState.current = ((keyState[(decodeState.index) % 4].code * 0x7FCE + data[firstStateOffset].code) % 0xFFFF).toChar()
                // The carry uses the old key slot, so it has to be computed before that slot is
                // overwritten on the next line.
                data[secondStateOffset] = (
                        (keyState[secondStateOffset].code * 0x7FCE + data[firstStateOffset].code) / 0xFFFF
                        ).toChar()
                keyState[secondStateOffset] = decodeState.current
                val position = decodeState.index
                val encrypted = decryptedData[decodeState.index]
                // Each output char is the updated key char XOR the input char, further XORed with
                // the three companion keys, then narrowed back to 16 bits.
                available[position] = (
                        (keyState[secondStateOffset].code xor encrypted.code).toLong()
                        xor (xorKeyLong xor 0x7370a7d801b7fd4aL)
                        xor (xorKeyInt.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong()
                        ).toInt().toChar()
                decodeState.index = (decodeState.index) + 1
            }
            output[0] = String(available)
        }

        // Builds a string from a running sum over the encoded byte table
        private fun decodeString(lengthSeed: Byte, offsetSeed: Byte, valueSeed: Short): String {
            // Length grows in steps of 24: seed 0 gives 4 chars and seed 1 gives 28.
            val size = lengthSeed * 24 + 4
            val table: ByteArray? = encodedData
            // Start value and table offset are linear in their seeds; seeds of 0 start at value
            // 114 and offset 7.
            var value = 114 - valueSeed * 32
            var offset = 7 - offsetSeed * 3
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                offset++
                value = last + value
            }
            // The first byte is the start value itself, and each later byte adds the next table
            // step, so size - 1 table entries are read.
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(size) { (result[it].toInt() and 0xFF).toChar() })
                }
                val step = table!![offset]
                offset++
                value += step
            }
        }
    }

    // Checks a reflectively stored pair of counters, refreshing them once their timestamp has expired
    fun unlock(): Int {
        // true when the stamp is -1 or when the reflectively invoked method returns more than
        // stamp + 1913; any reflection failure is rethrown as a bare RuntimeException.
        val expired = try {
            val stampHolder = ReflectionHelper.lookup(
                3 - (ViewConfiguration.getEdgeSlop() shr 16),
                (1 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                AudioTrack.getMinVolume().compareTo(0.0f) + 131
            ) as Class<*>
            // The same byte derived from encodedData[17] keys every name lookup in this method.
            val fieldKey = (-encodedData[17]).toByte()
            // getField finds only public fields and getLong(null) reads a static one, so the
            // holder must expose a public static long.
            val stamp = stampHolder.getField(decodeString((keySeed - 5).toByte(), fieldKey, (fieldKey - 1).toByte().toShort())).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                // For example, a stamp of 1000 counts as expired once the invoked method returns
                // more than 2913.
                val expiry = stamp + 1913L
                val className = arrayOfNulls<Any>(1)
                // The decoded text is loaded as a class name, and its no-argument static method is
                // then invoked.
                decryptInto(charArrayOf(), charArrayOf(), android.os.Process.myPid() shr 22,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(), charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptInto(charArrayOf(), charArrayOf(), TextUtils.indexOf("", "") - 808121652,
                    (40890 - Drawable.resolveOpacity(0, 0)).toChar(), charArrayOf(), methodName)
                expiry < clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val counters: Array<Any?>
        // Not expired: reuse the pair stored on the holder as a static Object array.
        if (!expired) {
            val holder = ReflectionHelper.lookup(
                3 - TextUtils.indexOf("", "", 0, 0),
                KeyEvent.getDeadChar(0, 0).toChar(),
                131 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            ) as Class<*>
            val fieldKey = (-encodedData[17]).toByte()
            @Suppress("UNCHECKED_CAST")
            counters = holder.getField(decodeString(fieldKey, (fieldKey - 1).toByte(), (-encodedData[17]).toByte().toShort())).get(null) as Array<Any?>
        } else {
            // Expired: instantiate a class through its no-arg constructor and pass it to a static
            // method whose Int result becomes the expected count.
            val instance = try {
                (ReflectionHelper.lookup(
                    74 - AndroidCharacter.getMirror('0').code,
                    (31797 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 206
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Rethrows the wrapped cause when there is one, so a failure inside the
                // constructor surfaces as itself.
                throw e.cause ?: e
            }
            val value = try {
                val args = arrayOf<Any?>(instance)
                val owner = ReflectionHelper.lookup(
                    2 - TextUtils.indexOf("", '0', 0),
                    (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                    130 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>
                val methodKey = (-encodedData[17]).toByte()
                owner.getMethod(
                    decodeString(methodKey, (methodKey - 1).toByte(), (-encodedData[17]).toByte().toShort()),
                    ReflectionHelper.lookup(
                        8 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        134 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new pair starts with actual 0 and expected set to the returned value, each held
            // in a one-element IntArray.
            counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = value
            val counterHolder = ReflectionHelper.lookup(
                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                android.os.Process.getElapsedCpuTime().compareTo(0L) + 130
            ) as Class<*>
            val counterKey = (-encodedData[17]).toByte()
            // The pair is stored before the stamp is refreshed, so the stamp only advances after
            // the counters are in place.
            counterHolder.getField(decodeString(counterKey, (counterKey - 1).toByte(), (-encodedData[17]).toByte().toShort())).set(null, counters)
            val now = try {
                val className = arrayOfNulls<Any>(1)
                decryptInto(charArrayOf(), charArrayOf(), -1 - TextUtils.lastIndexOf("", '0'),
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(), charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptInto(charArrayOf(), charArrayOf(), SystemClock.uptimeMillis().compareTo(0L) - 808121653,
                    (40890 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(), charArrayOf(), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ReflectionHelper.lookup(
                3 - Color.blue(0),
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                131 - TextUtils.indexOf("", "")
            ) as Class<*>
            val stampKey = (-encodedData[17]).toByte()
            // Uses the same name arguments as the expiry check, so the next unlock compares
            // against this new stamp.
            stampHolder.getField(decodeString((keySeed - 5).toByte(), stampKey, (stampKey - 1).toByte().toShort())).set(null, now)
        }
        // Slot 1 holds the expected count and slot 0 the actual one; when they are equal, the
        // method goes straight to returning attempts.
        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        if (actual != expected) {
            IntegrityMismatch(actual, expected, 4096)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        return attempts
    }

    /**
     * Compares all five fields, including the private attempts, so two locks that differ only in
     * attempts are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBEventLock) return false
        if (id != other.id) return false
        if (appEIDPID != other.appEIDPID) return false
        if (areBiometricsEnabled != other.areBiometricsEnabled) return false
        if (attempts != other.attempts) return false
        if (code != other.code) return false
        return true
    }

    /**
     * Combines fields in declaration order with multiplier 31 and uses 0 for a null code, matching
     * equals.
     */
    override fun hashCode(): Int =
        (((id * 31 + appEIDPID.hashCode()) * 31 + (if (areBiometricsEnabled) 1 else 0)) * 31 + attempts) * 31 +
                (code?.hashCode() ?: 0)

    override fun toString(): String =
        "DBEventLock(id=$id, appEIDPID=$appEIDPID, areBiometricsEnabled=$areBiometricsEnabled, attempts=$attempts, code=$code)"
}
