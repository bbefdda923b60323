/*
 * Sends an update for an aggregator id as a NetworkResult, but first runs a reflective check whose
 * class, field and method names are rebuilt at run time by three decoders over the companion's
 * tables. The check shares two static values held in resolved classes, a timestamp and a results
 * array. A recent stamp lets it reuse the stored array; otherwise it fetches a Context, a token
 * and a new array, then stores the array and the time. The check runs before the request and
 * outside its try, so its exceptions leave execute instead of becoming an Error result.
 */
package o

import android.content.Context
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the same inputs as the submit call; json is parsed only inside execute, after the check,
 * so a bad body never stops the check from running.
 */
internal class UpdateCall(
    private val dataSource: RemoteDataSource,
    private val aggregatorId: String,
    private val json: String,
    private val params: Map<String, Any>
) {
    /**
     * Integrity check: reuses the stored result while its timestamp is recent, otherwise recomputes and stores it
     * together with a new timestamp; a mismatch between the two values of the result ends in a crash.
     */
    private fun verifyIntegrity() {
        // True only when a stamp is stored (not -1) and the current clock value is at most 2033
        // past it; for stamp 10000, a reading of 12000 gives usable and 12100 gives recompute.
        val cacheUsable = try {
            // The class holding the stamp is resolved from arguments computed from platform calls,
            // and its field name is decoded from nameTable, so both change if those values or the
            // table change.
            val stampHolder = ClassResolver.resolve(
                37 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                View.getDefaultSize(0, 0).toChar(),
                142 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ) as Class<*>
            val stampKey = nameTable[17]
            val stamp = stampHolder.getField(
                decodeName(stampKey.toShort(), (stampKey.toInt() or 0x24).toByte(), (nameTable[17] - 1).toByte().toShort())
            ).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val clockKey = (41 - View.getDefaultSize(0, 0)).toByte()
                val clockChars = charArrayOf()
                val clockLength = TextUtils.indexOf("", '0', 0) + 23
                val clockName = arrayOfNulls<Any>(1)
                // decodeChars returns its string through clockName[0]; the one-element array is
                // how every decoder here hands back its result.
                decodeChars(clockKey, clockChars, clockLength, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodKey = TextUtils.indexOf("", "", 0).toByte()
                val methodChars = charArrayOf()
                val methodLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodLength, methodName)
                // The no-arg static method's result is cast to Long, so it must return a reading
                // on the same scale as the stored stamp.
                !(stamp + 2033L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long))
            }
        } catch (e: Exception) {
            // Any reflective failure is replaced by a bare RuntimeException with no cause.
            throw RuntimeException()
        }

        val results: Array<Any?>
        // Cached path: the array is read from a static field of another resolved class, the same
        // field the recompute path writes at its end.
        if (cacheUsable) {
            val elapsed = SystemClock.elapsedRealtime()
            val resultHolder = ClassResolver.resolve(
                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 36,
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                142 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>
            results = resultHolder.getField(
                decodeName((nameTable[17] - 1).toByte().toShort(), nameTable[34], 24)
            ).get(null) as Array<Any?>
        } else {
            val minVolume = AudioTrack.getMinVolume()
            // Keys and lengths here depend on the sign of platform values; with positive elapsed
            // time, for example, hostLength is 27 - 1 = 26.
            val hostKey = (26 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toByte()
            val hostChars = charArrayOf()
            val elapsed = SystemClock.elapsedRealtime()
            val hostLength = 27 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
            val hostName = arrayOfNulls<Any>(1)
            decodeChars(hostKey, hostChars, hostLength, hostName)
            val host = Class.forName(hostName[0] as String)
            val getterKey = (49 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte()
            val getterChars = charArrayOf()
            val uptime = SystemClock.uptimeMillis()
            val getterLength = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 17
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterKey, getterChars, getterLength, getterName)
            // The Context comes from a static no-arg getter of the decoded class and is narrowed
            // to its application context; if none is available the check returns early, storing
            // nothing, and the request still goes out.
            var context = host.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return
            }

            // The helper gets this call object as its only argument and must return an Int token;
            // when reflection wraps a failure, its cause is rethrown so the caller sees the
            // helper's own exception.
            val token = try {
                val args = arrayOf<Any?>(this)
                val helperKey = (byteTable!![5] + 1).toByte()
                val helperLength = helperKey
                val helperName = arrayOfNulls<Any>(1)
                decodeBytes(helperKey, helperLength.toShort(), helperLength.toShort(), helperName)
                val helper = Class.forName(helperName[0] as String)
                val methodKey = (-byteTable!![5]).toByte()
                val methodLength = (-byteTable!![5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodKey, (methodKey - 1).toByte().toShort(), methodLength.toShort(), methodName)
                helper.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            results = try {
                // Arguments are placed to match the looked-up signature (Context, int): context at
                // index 0, token at index 1.
                val args = arrayOfNulls<Any>(2)
                args[1] = token
                args[0] = context
                val checker = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionChild(0L) + 38,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 142
                ) as Class<*>
                val nameKey = (nameTable[15] - 1).toByte()
                val typeKey = (nameTable[17] - 1).toByte()
                // The checker must return an Array<Any?> whose first two elements are IntArrays,
                // as they are read after the branch.
                checker.getMethod(
                    decodeName(nameKey.toShort(), typeKey, (typeKey.toInt() or 0x17).toByte().toShort()),
                    Context::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val uptimeNow = SystemClock.uptimeMillis()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val resultHolder = ClassResolver.resolve(
                (if (uptimeNow < 0L) -1 else if (uptimeNow == 0L) 0 else 1) + 36,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                TextUtils.indexOf("", "", 0) + 142
            ) as Class<*>
            // Stores the fresh array in the field the cached path reads, so the next check within
            // the window skips the recompute.
            resultHolder.getField(decodeName((nameTable[17] - 1).toByte().toShort(), nameTable[34], 24)).set(null, results)

            // The new stamp is read after the array is stored, so the window counts from the end
            // of the recompute.
            val now = try {
                val clockKey = (41 - View.MeasureSpec.getSize(0)).toByte()
                val clockChars = charArrayOf()
                val clockLength = TextUtils.lastIndexOf("", '0') + 23
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockKey, clockChars, clockLength, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodKey = (android.os.Process.myTid() shr 22).toByte()
                val methodChars = charArrayOf()
                val friction = ViewConfiguration.getScrollFriction()
                val methodLength = 16 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, methodChars, methodLength, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                37 - TextUtils.indexOf("", "", 0),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                142 - View.MeasureSpec.getMode(0)
            ) as Class<*>
            val stampKey = nameTable[17]
            // Writing the stamp last means a failure earlier in this branch leaves the old stamp
            // in place, so the next call decides between reuse and recompute exactly as before.
            stampHolder.getField(
                decodeName(stampKey.toShort(), (stampKey.toInt() or 0x24).toByte(), (nameTable[17] - 1).toByte().toShort())
            ).set(null, now)
        }

        // Compares the first int of results[0] with that of results[1]; equal values end the check
        // and let the request proceed.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        if (actual != expected) {
            // The instance is created and discarded; only its construction runs.
            IntegrityMismatch(actual, expected, 4)
            // The crash comes from indexing, not the Toast: for actual >= 1, actual*(actual-1) is
            // even, so the Toast's index is -1 and the read throws; an actual of 0 throws on the
            // write to ids[-1], and a negative one when the array is created.
            val ids = IntArray(actual)
            val lastIndex = actual - 1
            ids[lastIndex] = 1
            Toast.makeText(null, ids[actual * lastIndex % 2 - 1], 1).show()
        }
    }

    suspend fun execute(): NetworkResult<*> {
        verifyIntegrity()

        return try {
            // parse runs inside the try, so malformed JSON becomes an Error result, unlike
            // failures in the check.
            val bodyMap = RemoteDataSource.Companion.parse(json)
            val response = dataSource.service.update(aggregatorId, bodyMap, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorBody = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorBody), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    companion object {
        @JvmField
        val nameTable = byteArrayOf()
        const val NAME_SEED = 130
        private var byteTable: ByteArray? = byteArrayOf()
        const val CHAR_SEED = 156
        private var charTable: CharArray? = charArrayOf()
        /**
         * Used only in decodeChars, XORed with the 64-bit constant to give the grid width;
         * changing it changes every decoded string.
         */
        private var charTableKey = '\u85f3'

        /** Decodes [length] chars of [data] pairwise through the grid held in [charTable]. */
        private fun decodeChars(key: Byte, data: CharArray, length: Int, out: Array<Any?>) {
            val state = CipherState()
            // The table is decoded into a fresh copy on each call; the stored field is never
            // rewritten, so repeated calls see the same input.
            var table = charTable
            if (table != null) {
                val size = table.size
                val plain = CharArray(size)
                for (i in 0 until size) {
                    plain[i] = (table[i].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
                }
                table = plain
            }
            // The grid width; each char code below is split into a row and a column of this width.
            val grid = (0xb6358605ed2185f6uL.toLong() xor charTableKey.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val pairedLength: Int
            // For an odd length the last char has no partner and is only shifted down by the key;
            // length 23, for example, pairs indices 0..21 and shifts 22.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (data[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = data[state.index].code
                    state.second = data[state.index + 1].code
                    // Identical pairs are not looked up in the grid; both chars are just shifted
                    // down by the key.
                    if (state.first == state.second) {
                        result[state.index] = (state.first - key).toChar()
                        result[state.index + 1] = (state.second - key).toChar()
                    } else {
                        state.firstRow = state.first / grid
                        state.firstColumn = state.first % grid
                        state.secondRow = state.second / grid
                        state.secondColumn = state.second % grid
                        if (state.firstColumn == state.secondColumn) {
                            // Same column: each char moves up one row, wrapping; adding grid - 1
                            // before the modulo keeps the row non-negative, so with width 5 row 0
                            // becomes 4.
                            state.firstRow = (state.firstRow + grid - 1) % grid
                            state.secondRow = (state.secondRow + grid - 1) % grid
                            val firstIndex = state.firstRow * grid + state.firstColumn
                            val secondIndex = state.secondRow * grid + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: each char moves one column left, wrapping the same way.
                            state.firstColumn = (state.firstColumn + grid - 1) % grid
                            state.secondColumn = (state.secondColumn + grid - 1) % grid
                            val firstIndex = state.firstRow * grid + state.firstColumn
                            val secondIndex = state.secondRow * grid + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else {
                            // Different row and column: the two chars swap columns, taking the
                            // opposite corners of their rectangle.
                            val firstIndex = state.firstRow * grid + state.secondColumn
                            val secondIndex = state.secondRow * grid + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Every char, including the odd last one, gets a final XOR before the string is
                // built.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /** Builds a name from running differences over [nameTable]. */
        private fun decodeName(start: Short, base: Byte, size: Short): String {
            val table: ByteArray? = nameTable
            // Each byte after the first is the previous value minus the next step in nameTable,
            // read from index start*3+4 onward; base 0 gives a first byte of 119, and a step of 5
            // makes the second 114.
            var value = 119 - base
            var position = start * 3 + 4
            // size counts down from 28, so a size of 24 yields a 4-char name.
            val length = 28 - size
            val bytes = ByteArray(length)
            val last = length - 1
            var i: Int
            if (table == null) {
                position++
                value = -value + last
                i = 0
            } else {
                i = 0
            }
            while (true) {
                bytes[i] = value.toByte()
                if (i == last) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly length chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i++
                val step = table!![position]
                position++
                value = -step + value
            }
        }

        /** Builds a name from running sums over [byteTable]. */
        private fun decodeBytes(base: Byte, size: Short, start: Short, out: Array<Any?>) {
            val table = byteTable
            // position is advanced before each step is read, so start 1 reads steps from index 4
            // onward; each next byte is the previous one plus the step plus 2.
            var position = 18 - start * 15
            var value = 106 - base
            // A size of 2 gives a 20-byte name.
            val length = size * 2 + 16
            val bytes = ByteArray(length)
            val last = length - 1
            var i: Int
            if (table == null) {
                value = position + value + 2
                i = 0
            } else {
                i = 0
            }
            while (true) {
                position++
                bytes[i] = value.toByte()
                if (i == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![position]
                i++
                value = value + step + 2
            }
        }
    }
}
