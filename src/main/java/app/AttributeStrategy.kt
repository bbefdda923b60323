/*
 * Pools bitmaps under a key made of width, height and config, keeping them in a LinkedMultimap so
 * that get removes a bitmap matching all three values and removeLast evicts one regardless of key.
 * describe turns the same three values into a short text form, and toString prints the pool
 * contents. A companion object shared by all instances holds two counters that each overridden
 * method steps modulo 128. It also holds a decodeString routine that get and describe run before
 * their main work, which builds text through reflectively loaded helpers. Key supplies the
 * equality and hashing the multimap uses to match a lookup against stored bitmaps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import coil.collection.LinkedMultimap
import kotlin.math.sign
import o.`BatchFileOrchestrator$deleteObsoleteFiles$1`
import o.`FileExtKt$canReadSafe$1`
import o.`FileExtKt$isFileSafe$1`

/**
 * Keeps no per-instance state other than the multimap, so all pooling behaviour depends on Key
 * equality and hashing.
 */
class AttributeStrategy : BitmapPoolStrategy {

    /**
     * Companion fields are static, so every AttributeStrategy instance reads and writes the same
     * counters and cursors.
     */
    companion object {
        /**
         * Byte table read by decodeText as successive offsets, starting a few entries past the
         * index derived from its start argument.
         */
        @JvmField
        val textBytes: ByteArray = byteArrayOf()
        @JvmField
        val textSeed: Int = 0xf6

        /**
         * Rewritten by decodeString on each loop pass and once after the loop, always reduced
         * modulo 128 so they stay in 0..127.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 1
        /**
         * Each overridden method writes one of these two counters, also modulo 128, and several of
         * them branch on the parity of the sum before storing it.
         */
        private var flowCounter: Int = 0
        private var flowState: Int = 1
        /**
         * Each of these three values is xored with the same 64-bit mask and folded into every
         * character that decodeString produces.
         */
        private var charKey: Char = '\ud94f'
        private var longKey: Long = 8318333057936915786L
        private var intKey: Int = 28835146

        // Decodes an obfuscated string into result[0] with the help of reflectively loaded helpers.
        private fun decodeString(
            key: Char,
            input: CharArray,
            shift: Int,
            seedA: CharArray,
            seedB: CharArray,
            result: Array<Any?>
        ) {
            // Holds the loop position and a current character, and is passed to the reflective
            // helpers so they can read and change it.
            val state = `FileExtKt$isFileSafe$1`()
            // Cloned so the per-position writes into the mix arrays further down never alter the
            // caller's seed arrays.
            val mixA: CharArray = seedA.clone()
            val mixB: CharArray = seedB.clone()
            // Folds the key into the first slot of mixA and the shift into the third slot of mixB,
            // so mixA needs at least one entry and mixB at least three.
            mixA[0] = (mixA[0].code xor key.code).toChar()
            mixB[2] = (mixB[2].code + shift).toChar()
            val size = input.size
            val decoded = CharArray(size)
            state.position = 0
            // Produces one output character per input character; the position is advanced only at
            // the end of each pass.
            while (state.position < size) {
                cursorB = (cursorA + 29) % 128
                val b: Byte = -1

                // This helper result is used as an index into mixB, so it must fall within that
                // array's bounds.
                val first = try {
                    val b1 = (-b).toByte()
                    // loadClass takes an int, a char and an int, and each argument here is
                    // computed from platform values at call time.
                    val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                        37 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        ViewConfiguration.getZoomControlsTimeout().sign + 141
                    ) as Class<*>
                    loaded.getMethod(decodeText(b.toShort(), b1.toShort(), (b1 - 1).toByte().toInt()), Any::class.java)
                        .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap a helper's exception in one that carries it as its
                    // cause, so this rethrows the helper's own exception; errors with no cause,
                    // such as a missing method, are rethrown unchanged.
                    throw e.cause ?: e
                }

                val second = try {
                    val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                        (ViewConfiguration.getTouchSlop() shr 8) + 34,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 45711).toChar(),
                        Process.getElapsedCpuTime().sign - 1
                    ) as Class<*>
                    loaded.getMethod("", Any::class.java).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Uses the position modulo 4 to pick a slot, so mixA needs at least four entries
                // once the loop runs.
                val scaledA = mixA[state.position % 4].code * 32718
                val c1 = mixB[first]
                // The return value of this call is discarded, so only what it changes on state
                // matters, such as state.current, which is read below.
                try {
                    val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                        57 - View.MeasureSpec.getMode(0),
                        ExpandableListView.getPackedPositionForGroup(0).sign.toChar(),
                        -16776373 - Color.rgb(0, 0, 0)
                    ) as Class<*>
                    val b1 = (b + 3).toByte()
                    loaded.getMethod(
                        decodeText(b.toShort(), b1.toShort(), (b1 - 2).toByte().toInt()),
                        Any::class.java, Int::class.java, Int::class.java
                    ).invoke(null, state, scaledA, c1.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The second helper result indexes both mixA and mixB, so it must be in range for
                // each.
                val scaledB = mixA[second].code * 32718
                val c2 = mixB[first]
                val next = try {
                    val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                        27 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (60047 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 179
                    ) as Class<*>
                    val b1 = (b + 1).toByte()
                    loaded.getMethod(
                        decodeText(b.toShort(), b1.toShort(), b1.toInt()),
                        Int::class.java, Int::class.java
                    ).invoke(null, scaledB, c2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Feeding results back into both mix arrays makes each later character depend on
                // every earlier pass.
                mixB[second] = next
                mixA[second] = state.current
                val idx = state.position
                val c3 = input[state.position]
                // The output character is the xor of the current mix value, the input character
                // and the three masked keys, and the toInt().toChar() step keeps only the low 16
                // bits.
                decoded[idx] = (
                        (mixA[second].code.toLong() xor
                                c3.code.toLong()) xor
                                (longKey xor 0x7370a7d801b7fd4aL) xor
                                ((intKey.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong()) xor
                                ((charKey.code.toLong() xor
                                        0x7370a7d801b7fd4aL).toInt().toChar().code.toLong())
                        ).toInt().toChar()
                state.position++
            }
            // The result is written into result[0] rather than returned, so callers must pass an
            // array of length at least one.
            result[0] = String(decoded)
            // Updated after the loop, so the next call starts from a cursor derived from this
            // call's last pass.
            cursorA = (cursorB + 47) % 128
        }

        /**
         * Builds a byte string whose first byte is base plus 98 and whose later bytes each
         * subtract the next textBytes entry from the running value.
         */
        private fun decodeText(start: Short, base: Short, count: Int): String {
            var index = start + 4
            val bytes = textBytes
            // The length is 1 minus three times count, so count 0 gives one byte and count -1
            // gives four.
            val size = 1 - count * 3
            var value = base + 98
            val out = ByteArray(size)
            var pos: Int
            // Both branches start writing at position 0; the first branch also shifts the starting
            // value by the index.
            if (bytes == null) {
                pos = 0
                value = -index + value
            } else {
                pos = 0
            }
            // Writes the running value and then reads one more table entry, so a length of n reads
            // n minus 1 entries, beginning at textBytes[start + 5].
            while (true) {
                index++
                out[pos] = value.toByte()
                if (++pos == size) {
                    // ISO_8859_1 maps each byte to exactly one character in the range 0..255, so
                    // the string length equals the byte count.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = -bytes[index] + value
            }
        }
    }

    /**
     * Groups bitmaps by Key equality; removeLast(key) takes out one bitmap stored under an equal
     * key and yields null when none is stored.
     */
    private val entries = LinkedMultimap<Key, Bitmap>()

    /**
     * The key comes from the bitmap's own width, height and config, so only a get with the same
     * three values can return this bitmap.
     */
    override fun put(bitmap: Bitmap) {
        entries.put(Key(bitmap.width, bitmap.height, bitmap.config), bitmap)
        val i = flowCounter + 7
        flowState = i % 128
        if (i % 2 != 0) {
            return
        }
        throw NullPointerException()
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        // decodes the text of the null-parameter message
        decodeString(
            ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 57889).toChar(),
            CharArray(0),
            ViewConfiguration.getDoubleTapTimeout() shr 16,
            CharArray(0),
            CharArray(0),
            arrayOfNulls(1)
        )
        // A fresh Key is built for the lookup, so matching relies on Key.equals and hashCode
        // rather than on object identity.
        val key = Key(width, height, config)
        // The bitmap is removed from the pool, so the caller takes it over and a later get cannot
        // return it again.
        val bitmap = entries.removeLast(key)
        val i = flowState + 125
        flowCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return bitmap
    }

    /**
     * Evicts one bitmap from the whole pool, whichever key it was stored under.
     */
    override fun removeLast(): Bitmap? {
        flowState = (flowCounter + 1) % 128
        val bitmap = entries.removeLast()
        val i = flowState + 117
        flowCounter = i % 128
        if (i % 2 == 0) {
            return bitmap
        }
        throw ArithmeticException("/ by zero")
    }

    /**
     * Delegates to the three-argument describe so both forms produce the same text for the same
     * attributes.
     */
    override fun describe(bitmap: Bitmap): String {
        val i = flowCounter + 39
        flowState = i % 128
        val text = describe(bitmap.width, bitmap.height, bitmap.config)
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    override fun describe(width: Int, height: Int, config: Bitmap.Config): String {
        // decodes the text of the null-parameter message
        decodeString(
            (57889 - View.resolveSizeAndState(0, 0, 0)).toChar(),
            CharArray(0),
            -1 - TextUtils.lastIndexOf("", '0', 0),
            CharArray(0),
            CharArray(0),
            arrayOfNulls(1)
        )
        // The width and height digits are joined with no separator; for example, 100, 200 and
        // ARGB_8888 give "[100200], ARGB_8888".
        return ("[$width" + "" + "$height], $config").also {
            flowState = (flowCounter + 93) % 128
        }
    }

    /**
     * The pool part of the text comes from the multimap's own toString, so the format of the
     * entries depends on that class.
     */
    override fun toString(): String {
        // flowCounter is written twice, and only the value based on plus 13 remains after the
        // call.
        flowCounter = (flowState + 39) % 128
        val text = "AttributeStrategy: entries=" + entries
        flowCounter = (flowState + 13) % 128
        return text
    }

    /**
     * Lookup key for the pool; instances compare by value, so two keys built from the same
     * attributes find the same entries.
     */
    internal class Key(
        private val width: Int,
        private val height: Int,
        private val config: Bitmap.Config
    ) {
        /**
         * This companion has its own cursors and counters, separate from the outer class's fields
         * with the same names.
         */
        companion object {
            @JvmField
            val textBytes: ByteArray = byteArrayOf()
            @JvmField
            val textSeed: Int = 0x3d

            private var cursorA: Int = 0
            private var cursorB: Int = 1
            private var flowState: Int = 0
            private var flowCounter: Int = 1
            private var longKey: Long = 2240142183494990330L

            // Decodes an obfuscated string into result[0] with the help of reflectively loaded helpers.
            private fun decodeString(
                input: CharArray,
                offset: Int,
                result: Array<Any?>
            ) {
                // state.seed is read on every pass and folded into each character the loop
                // produces.
                val state = `FileExtKt$canReadSafe$1`()
                // The char array being worked on comes from decodeChars, which receives the key
                // xored with a fixed mask together with the input and offset.
                val decoded = `FileExtKt$canReadSafe$1`.decodeChars(
                    longKey xor 0x8c652fbd88c748c8uL.toLong(),
                    input,
                    offset
                )
                // Starting at 4 skips the first four characters, which are also left out of the
                // returned string.
                state.position = 4
                cursorA = (cursorB + 27) % 128

                // The loop body never advances state.position itself; it relies on the helper
                // called at the end of each branch to change it.
                while (state.position < decoded.size) {
                    val k = cursorA + 41
                    cursorB = k % 128
                    // The parity of the cursor sum chooses which of the two branches handles this
                    // position.
                    if (k % 2 == 0) {
                        val b: Byte = 0
                        val target = (try {
                            val b1 = b
                            val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                (ViewConfiguration.getScrollBarSize() shr 8) + 3,
                                TextUtils.indexOf("", "", 0).toChar(),
                                ExpandableListView.getPackedPositionGroup(0L) + 903
                            ) as Class<*>
                            loaded.getMethod(
                                decodeText(b.toShort(), b1.toShort(), b1.toShort()),
                                Any::class.java, Any::class.java, Any::class.java
                            ).invoke(null, state, state, decoded)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }) as CharArray
                        val idx = state.position
                        // This branch ors the current character with the one at position modulo 2,
                        // while the other branch xors it with the one at position modulo 4.
                        val mixed = (decoded[state.position].code or decoded[state.position % 2].code).toLong()
                        val seed = state.seed.toLong()
                        val key = longKey
                        val charValue = try {
                            val minVolume = AudioTrack.getMinVolume()
                            val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                3 - (ViewConfiguration.getTouchSlop() shr 8),
                                (41096 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                840 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val b1 = (b + 1).toByte()
                            loaded.getMethod(
                                decodeText(b.toShort(), b1.toShort(), (b1 - 1).toShort()),
                                Long::class.java, Long::class.java, Long::class.java
                            ).invoke(null, mixed, seed, key) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Stores the helper's character into the array it returned, at the
                        // position captured before the call.
                        target[idx] = charValue
                        try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            (`BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                (KeyEvent.getMaxKeyCode() shr 16) + 11,
                                (11631 - TextUtils.indexOf("", "", 0)).toChar(),
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 934
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val b: Byte = 0
                        val target = (try {
                            val b1 = b
                            val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                51 - AndroidCharacter.getMirror('0').code,
                                View.resolveSizeAndState(0, 0, 0).toChar(),
                                903 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>
                            loaded.getMethod(
                                decodeText(b.toShort(), b1.toShort(), b1.toShort()),
                                Any::class.java, Any::class.java, Any::class.java
                            ).invoke(null, state, state, decoded)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }) as CharArray
                        val idx = state.position
                        val mixed = (decoded[state.position].code xor decoded[state.position % 4].code).toLong()
                        val seed = state.seed.toLong()
                        val key = longKey
                        val charValue = try {
                            val loaded = `BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 4,
                                (41096 - KeyEvent.normalizeMetaState(0)).toChar(),
                                840 - (Process.myTid() shr 22)
                            ) as Class<*>
                            val b1 = (b + 1).toByte()
                            loaded.getMethod(
                                decodeText(b.toShort(), b1.toShort(), (b1 - 1).toShort()),
                                Long::class.java, Long::class.java, Long::class.java
                            ).invoke(null, mixed, seed, key) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        target[idx] = charValue
                        try {
                            (`BatchFileOrchestrator$deleteObsoleteFiles$1`.loadClass(
                                (Process.myPid() shr 22) + 11,
                                (TextUtils.indexOf("", '0') + 11632).toChar(),
                                935 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Returns everything after the first four characters, so decoded must hold at
                // least four of them.
                result[0] = String(decoded, 4, decoded.size - 4)
            }

            /**
             * Builds a byte string of length 3 times count plus 1, so count 0 gives one byte and
             * count 1 gives four.
             */
            private fun decodeText(start: Short, base: Short, count: Short): String {
                val size = count * 3 + 1
                var value = 106 - base * 3
                val bytes = textBytes
                // With start 0 the first table entry read is textBytes[4], and later entries are
                // read in order.
                var index = 4 - start * 2
                val out = ByteArray(size)
                var pos: Int
                if (bytes == null) {
                    val previous = index
                    index++
                    value = previous + size
                    pos = 0
                } else {
                    pos = 0
                }
                // Unlike the outer decodeText, each later byte adds the table entry to the running
                // value instead of subtracting it.
                while (true) {
                    val next = pos + 1
                    out[pos] = value.toByte()
                    if (next == size) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    val b = bytes[index]
                    index++
                    value += b
                    pos = next
                }
            }
        }

        /**
         * Runs on every Key construction, so each put and each get also runs this routine.
         */
        init {
            // decodes the text of the null-parameter message
            decodeString(CharArray(0), TextUtils.getOffsetAfter("", 0), arrayOfNulls(1))
        }

        /**
         * Checks identity first, then type, then compares width, height and config in that order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                flowState = (flowCounter + 25) % 128
                return true
            }
            if (other !is Key) {
                flowState = (flowCounter + 71) % 128
                return false
            }
            if (width != other.width) return false
            if (height == other.height) {
                // Bitmap.Config is an enum, so comparing by identity gives the same result as
                // equals.
                return config === other.config
            }
            val i = flowCounter + 51
            flowState = i % 128
            return i % 2 != 0
        }

        /**
         * The branch depends on the parity of the shared counter sum, which the call also stores
         * into flowCounter.
         */
        override fun hashCode(): Int {
            val i = flowState + 25
            flowCounter = i % 128
            return if (i % 2 == 0) {
                ((width / 87 shl height) ushr 62) - config.hashCode()
            } else {
                (width * 31 + height) * 31 + config.hashCode()
            }
        }

        /**
         * Builds the text before touching the counter, and the counter update is kept modulo 128
         * like the others.
         */
        override fun toString(): String {
            val text = "Key(width=$width, height=$height, config=$config)"
            val i = flowState + 19
            flowCounter = i % 128
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return text
        }
    }
}
