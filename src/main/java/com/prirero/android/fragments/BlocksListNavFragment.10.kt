/*
 * Shows a scrolling list fragment whose recycler view comes from the nav view's holder, and
 * rebuilds text at run time from the integer keys and tables held in its companion. Nearly every
 * method steps the shared counters stateCounter and stateToken (or auxCounter and auxToken) by a
 * constant modulo 128, and the parity of the new value picks between code paths. decodeFirst and
 * decodeSecond read the keys and tables that initFirstKeys and initSecondKeys assign, and return
 * their string through slot 0 of the caller's array. decodeSecond reaches helper methods by
 * reflection, with each method name built by decodeMethodName.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.navdoc.BlocksListNavDoc
import runtime.BlocksListNavView
import o.ReflectionHelper
import o.UploadStatus

/**
 * The fragment adds no state of its own; everything it reads or writes beyond navView lives in the
 * companion.
 */
class BlocksListNavFragment constructor() : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {
    /**
     * Resolves the list through navView's view holder, so it is only usable after the nav view
     * exists.
     */
    override val recyclerView: RecyclerView
        get() {
            // Each counter step keeps the stored value in 0..127 because it is reduced modulo 128
            // from a non-negative sum.
            val start = stateCounter + 107
            stateToken = start % 128
            val view = navView
            val views: BlocksListNavView.ViewHolder?
            if (view == null) {
                val next = stateCounter + 117
                stateToken = next % 128
                if (next % 2 == 0) {
                    val unused = 40 / 0
                }
                views = null
            } else {
                // The holder is fetched on every read rather than cached, so a replaced nav view
                // is picked up the next time the property is read.
                views = view.viewHolder()
                val next = stateCounter + 89
                stateToken = next % 128
            }
            // When navView was null, views is null here and the non-null assertion throws
            // NullPointerException.
            return views!!.recyclerView
        }

    /**
     * Always reports that the fragment supplies an options menu; the counter update is its only
     * side effect.
     */
    override fun providesOptionsMenu(): Boolean {
        val next = stateToken + 23
        stateCounter = next % 128
        return true
    }

    companion object {
        /**
         * Read by decodeFirst; when this byte table is non-null, the short table is never touched.
         */
        private var firstByteTable: ByteArray? = null
        private var firstShortTable: ShortArray? = null
        /**
         * Each key is stored raw and XORed with the same 64-bit constant, then truncated to Int,
         * at every point of use.
         */
        private var firstLengthKey: Int = 0
        private var firstCharKey: Int = 0
        /**
         * Read by decodeSecond the same way the first set is read by decodeFirst.
         */
        private var secondByteTable: ByteArray? = null
        private var secondOffsetKey: Int = 0
        private var secondLengthKey: Int = 0
        private var secondShortTable: ShortArray? = null
        private var secondCharKey: Int = 0
        private var firstOffsetKey: Int = 0

        /**
         * Supplies the per-character increments that decodeMethodName adds after the first
         * character.
         */
        @JvmField
        val methodNameTable: ByteArray = byteArrayOf()
        /**
         * auxCounter and auxToken are stepped only inside decodeSecond, apart from the counters
         * that the fragment shares.
         */
        private var auxCounter: Int = 0
        private var auxToken: Int = 0

        @JvmField
        val secondStringTable: ByteArray

        @JvmField
        val firstStringTable: ByteArray
        /**
         * Internal so the fragment's property and method can step them; every write goes through a
         * modulo 128.
         */
        internal var stateCounter: Int = 0
        internal var stateToken: Int = 0
        private var wordTable: ByteArray? = null

        @JvmField
        val readCount: Int

        // Rebuilds a string from the first key set, reading either the byte or the short table.
        private fun decodeFirst(charOffset: Int, tableOffset: Int, xorKey: Byte, addKey: Short, length: Int, out: Array<Any?>) {
            val status = UploadStatus()
            val builder = StringBuilder()
            // A count of -1 after adding the length key means the real length is stored in the
            // table rather than passed in.
            var count = length + (firstLengthKey.toLong() xor 0x164fc120d0494549L).toInt()
            val fromTable: Boolean
            if (count == -1) {
                val first = stateToken + 75
                stateCounter = first % 128
                val second = stateCounter + 45
                stateToken = second % 128
                fromTable = true
            } else {
                fromTable = false
            }
            // Only whether the byte table exists matters after this copy; every read below XORs
            // the table entry again.
            if (fromTable) {
                var bytes = firstByteTable
                if (bytes != null) {
                    val copy = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        copy[k] = (bytes[k].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    // The length entry is XORed, truncated to a byte and offset by the length key,
                    // so a byte-table length falls in -128..127.
                    count = ((firstByteTable!![tableOffset
                            + (firstOffsetKey.toLong() xor 0x164fc120d0494549L).toInt()].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                            + (firstLengthKey.toLong() xor 0x164fc120d0494549L).toInt()).toByte().toInt()
                } else {
                    // The short-table path truncates to a short instead, which allows lengths up
                    // to 32767.
                    count = ((firstShortTable!![tableOffset
                            + (firstOffsetKey.toLong() xor 0x164fc120d0494549L).toInt()].toLong() xor 0x164fc120d0494549L).toInt().toShort()
                            + (firstLengthKey.toLong() xor 0x164fc120d0494549L).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips all decoding and yields an empty string in out[0].
            if (count > 0) {
                val next = stateCounter + 103
                stateToken = next % 128
                val start: Int
                val adjust: Int
                // The parity of the fresh counter value chooses between the two formulas for the
                // starting index.
                if (next % 2 != 0) {
                    start = tableOffset + count - 2 + (firstOffsetKey.toLong() xor 0x164fc120d0494549L).toInt()
                    adjust = if (!fromTable) 0 else 1
                } else {
                    start = tableOffset * count * 3 / (firstOffsetKey * 1607715938672133449L).toInt()
                    adjust = if (!fromTable) 0 else 1
                }
                // The extra 1 in table mode steps past the entry that held the length.
                status.index = start + adjust
                // The first character comes only from the char key and charOffset; no table entry
                // is read for it.
                status.current = ((firstCharKey.toLong() xor 0x164fc120d0494549L).toInt() + charOffset).toChar()
                builder.append(status.current)
                status.previous = status.current
                var bytes = firstByteTable
                if (bytes != null) {
                    val copyStep = stateCounter + 11
                    stateToken = copyStep % 128
                    val copy = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        copy[k] = (bytes[k].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes = bytes != null
                status.count = 1
                // Each later character is the previous one plus a transformed entry; e.g. previous
                // 'a' (97), entry plus addKey giving 5 and xorKey 0 yields 'f' (102), so count 3
                // produces three characters.
                while (status.count < count) {
                    val loopStep = stateToken + 27
                    stateCounter = loopStep % 128
                    if (useBytes) {
                        val branch = stateCounter + 109
                        stateToken = branch % 128
                        val value: Int
                        if (branch % 2 != 0) {
                            val raw = (firstByteTable!![status.index--].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                            value = status.previous.code + ((raw + addKey).toByte().toInt() xor xorKey.toInt())
                        } else {
                            val raw = (firstByteTable!![status.index++].toLong() + 1607715938672133449L).toInt().toByte()
                            value = status.previous.code - ((raw % addKey).toByte().toInt() xor xorKey.toInt())
                        }
                        status.current = value.toChar()
                    } else {
                        val raw = (firstShortTable!![status.index--].toLong() xor 0x164fc120d0494549L).toInt().toShort()
                        status.current = (status.previous.code + ((raw + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(status.current)
                    status.previous = status.current
                    status.count++
                }
            }
            // Output goes through the array argument instead of a return value.
            out[0] = builder.toString()
        }

        // Rebuilds a string from the second key set; parts of the work run through reflectively loaded helpers.
        private fun decodeSecond(xorKey: Byte, addKey: Short, encodedLength: Int, tableOffset: Int, charOffset: Int, out: Array<Any?>) {
            val status = UploadStatus()
            val builder = StringBuilder()
            val lengthKey = secondLengthKey
            val baseByte: Byte = 0
            // nextByte is 1 and backByte is 0; they feed decodeMethodName, where a size of 0 gives
            // a one-character name.
            val nextByte = (baseByte + 1).toByte()
            val backByte = (nextByte - 1).toByte()
            var count: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = encodedLength
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The sign of the elapsed realtime is 1 once the device has been up for any time,
                // making the first argument 3 in normal runs.
                val helper = ReflectionHelper.loadClass((if (elapsedRealtime < 0L) -1
                        else if (elapsedRealtime == 0L) 0 else 1) + 2, (Color.red(0) + 12284).toChar(),
                        453 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>
                // The helper receives encodedLength and the length key in that order, and its
                // result is unboxed as an Int.
                helper.getMethod(decodeMethodName(baseByte, nextByte.toShort(), backByte.toInt()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps errors thrown by the helper in InvocationTargetException, so
                // the cause is rethrown to surface the helper's own exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // As in decodeFirst, -1 marks that the length must be read from the byte or short
            // table.
            val fromTable = count == -1
            if (fromTable) {
                var bytes = secondByteTable
                if (bytes != null) {
                    val copy = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        val raw = bytes[k]
                        // Each table byte is passed as an Int to a one-argument helper whose boxed
                        // result is cast back to Byte.
                        val decoded: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val helper = ReflectionHelper.loadClass((if (elapsedCpuTime < 0L) -1
                                    else if (elapsedCpuTime == 0L) 0 else 1) + 2,
                                    (ImageFormat.getBitsPerPixel(0) + 16457).toChar(),
                                    472 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                            val sameByte = baseByte
                            helper.getMethod(decodeMethodName(baseByte, sameByte.toShort(), sameByte.toInt()),
                                    Int::class.javaPrimitiveType).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        copy[k] = decoded
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    val table = secondByteTable
                    val offsetKey = secondOffsetKey
                    // The length entry's position comes from a helper given tableOffset and the
                    // offset key, rather than from adding them directly.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = tableOffset
                        (ReflectionHelper.loadClass((ViewConfiguration.getWindowTouchSlop() shr 8) + 3,
                                (ExpandableListView.getPackedPositionGroup(0L) + 12284).toChar(),
                                453 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>)
                                .getMethod(decodeMethodName(baseByte, nextByte.toShort(), backByte.toInt()),
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The length is read from the field again rather than from the copy, XORed,
                    // and offset by the length key before truncation.
                    count = ((table!![index].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                            + (secondLengthKey.toLong() xor 0x164fc120d0494549L).toInt()).toByte().toInt()
                } else {
                    count = ((secondShortTable!![tableOffset
                            + (secondOffsetKey.toLong() xor 0x164fc120d0494549L).toInt()].toLong() xor 0x164fc120d0494549L).toInt().toShort()
                            + (secondLengthKey.toLong() xor 0x164fc120d0494549L).toInt()).toShort().toInt()
                }
            }
            if (count > 0) {
                // The start index points at the last entry of the run so the loop below can walk
                // downward.
                val start = tableOffset + count - 2 + (secondOffsetKey.toLong() xor 0x164fc120d0494549L).toInt()
                val adjust: Int
                if (fromTable) {
                    val next = auxCounter + 5
                    auxToken = next % 128
                    // In table mode, whether the length entry is skipped depends on the parity of
                    // the auxiliary counter.
                    adjust = if (next % 2 != 0) 1 else 0
                } else {
                    adjust = 0
                }
                status.index = start + adjust
                val charKey = secondCharKey
                // The helper receives the status, charOffset, the char key and the builder, and
                // must return that builder, since the result is cast to StringBuilder.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = charKey
                    args[1] = charOffset
                    args[0] = status
                    (ReflectionHelper.loadClass(3 - View.getDefaultSize(0, 0),
                            (TextUtils.indexOf("", '0') + 12285).toChar(), TextUtils.indexOf("", "") + 453) as Class<*>)
                            .getMethod(decodeMethodName(baseByte, (baseByte.toInt() or 7).toByte().toShort(), baseByte.toInt()),
                                    Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                            .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (result as StringBuilder).append(status.current)
                status.previous = status.current
                var bytes = secondByteTable
                if (bytes != null) {
                    val next = auxToken + 89
                    auxCounter = next % 128
                    val copy = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        copy[k] = (bytes[k].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes = bytes != null
                status.count = 1
                // Same per-character recurrence as decodeFirst: the odd branch adds the XORed
                // entry and moves the index down by one.
                while (status.count < count) {
                    if (useBytes) {
                        val next = auxCounter + 121
                        auxToken = next % 128
                        val value: Int
                        // The even branch re-reads status.index without moving it, since dividing
                        // by 1 leaves it unchanged.
                        if (next % 2 == 0) {
                            val table = secondByteTable
                            val current = status.index
                            status.index = current / 1
                            val raw = (table!![current].toLong() + 1607715938672133449L).toInt().toByte()
                            value = status.previous.code - ((raw.toInt() shr addKey.toInt()).toByte().toInt() or xorKey.toInt())
                        } else {
                            val raw = (secondByteTable!![status.index--].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                            value = status.previous.code + ((raw + addKey).toByte().toInt() xor xorKey.toInt())
                        }
                        status.current = value.toChar()
                    } else {
                        val raw = (secondShortTable!![status.index--].toLong() xor 0x164fc120d0494549L).toInt().toShort()
                        status.current = (status.previous.code + ((raw + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(status.current)
                    status.previous = status.current
                    status.count++
                }
            }
            // Always writes a string, empty when count was zero or less.
            out[0] = builder.toString()
        }

        /**
         * The output length is length + 4, e.g. 0 gives 4 bytes; the first byte is 119 - base and
         * each later one adds table[index] - 1.
         */
        private fun decodeFirstTable(length: Short, base: Byte, start: Short): String {
            val table = firstStringTable
            val size = length + 4
            var value = 119 - base
            var index = 89 - start
            val result = ByteArray(size)
            val last = size - 1
            var pos: Int
            // The first table read happens at 90 - start, because index is incremented before each
            // write.
            if (table == null) {
                value = index + value - 1
                pos = -1
            } else {
                pos = -1
            }
            while (true) {
                pos++
                index++
                result[pos] = value.toByte()
                if (pos == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals size.
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 1
            }
        }

        /**
         * The length is 74 - size * 43, e.g. size 1 gives 31 bytes; the first byte is base * 34 +
         * 65 and each later one adds the next table entry.
         */
        private fun decodeSecondTable(size: Byte, base: Int, start: Int): String {
            var index = 77 - start * 73
            var value = base * 34 + 65
            val length = 74 - size * 43
            val table = secondStringTable
            val result = ByteArray(length)
            var pos: Int
            if (table == null) {
                index++
                pos = 0
                value = length + value
            } else {
                pos = 0
            }
            while (true) {
                val nextPos = pos + 1
                result[pos] = value.toByte()
                // Returning before the table read means a one-byte result never touches the table.
                if (nextPos == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = table[index]
                index++
                pos = nextPos
                value += step
            }
        }

        // Builds the names of the reflectively called helper methods.
        private fun decodeMethodName(start: Byte, base: Short, size: Int): String {
            val length = size * 2 + 1
            val table = methodNameTable
            var index = 4 - start * 3
            var value = base + 104
            val result = ByteArray(length)
            var pos: Int
            if (table == null) {
                value = index + value
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val nextPos = pos + 1
                result[pos] = value.toByte()
                if (nextPos == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Later bytes accumulate table increments starting at index 4 - start * 3.
                value += table[index]
                index++
                pos = nextPos
            }
        }

        /**
         * Builds a string of 23 - size * 7 bytes, e.g. size 2 gives 9, starting from 106 - base,
         * and returns it in out[0].
         */
        private fun decodeWords(base: Short, start: Int, size: Short, out: Array<Any?>) {
            val first = stateCounter + 43
            stateToken = first % 128
            val length = 23 - size * 7
            val readStart = start + 4
            val value = 106 - base
            val table = wordTable
            val result = ByteArray(length)
            val last = length - 1
            var readIndex = readStart
            var pos = 0
            var current = last
            var step = readStart
            var done = false
            if (table == null) {
                val next = stateToken + 115
                stateCounter = next % 128
            } else {
                // With a table, the first byte is written directly, and a one-byte result finishes
                // without reading any step.
                result[0] = value.toByte()
                readIndex = readStart + 1
                pos = 1
                if (last == 0) {
                    done = true
                } else {
                    // The first step is read at start + 5, one past readStart, and each later byte
                    // adds that step minus 4 to the previous value.
                    step = table[readIndex].toInt()
                    current = value
                }
            }
            if (!done) {
                while (true) {
                    current = current + step - 4
                    val next = stateToken + 53
                    stateCounter = next % 128
                    val written = pos
                    result[written] = current.toByte()
                    readIndex++
                    pos = written + 1
                    // Stops right after writing the last slot, so no step is read past the end of
                    // the result.
                    if (written == last) {
                        break
                    }
                    step = table!![readIndex].toInt()
                }
            }
            out[0] = String(result, Charsets.ISO_8859_1)
        }

        /**
         * Assigns the keys that decodeFirst XORs, and a non-null byte table, which steers
         * decodeFirst to the byte path.
         */
        internal fun initFirstKeys() {
            val first = stateToken + 9
            stateCounter = first % 128
            firstOffsetKey = 1683862291
            firstCharKey = -1645981895
            firstByteTable = byteArrayOf()
            firstLengthKey = -800504533
            val second = stateCounter + 35
            stateToken = second % 128
        }

        /**
         * The second-set counterpart, read by decodeSecond; unlike initFirstKeys, it leaves the
         * shared counters untouched.
         */
        internal fun initSecondKeys() {
            secondOffsetKey = -1325960784
            secondCharKey = -1311933632
            secondByteTable = byteArrayOf()
            secondLengthKey = -800504536
        }
    }
}
