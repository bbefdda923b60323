/*
 * Loads one event: a prepared Room query runs on the DAO's database, and the first result row is
 * mapped into a PrireRoEvent, or null when there is no row. call() hands off to readEvent(), which
 * looks up column indices by name, reads text columns as strings, turns integer flags into
 * booleans and passes structured columns through EventConverters. One column name is built at
 * runtime by transformChars, which passes chars through helpers found by reflection and then
 * masks, rotates, reverses and shifts them. Companion counters shared by all instances are stepped
 * along most branches, and finalize releases the query.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.util.getColumnIndex
import java.util.concurrent.Callable

/**
 * Implements Callable so the load can be handed to an executor; each call runs the held query
 * again and opens a new cursor.
 */
internal class EventLoader : Callable<PrireRoEvent?> {
    /**
     * Supplies the database that readEvent queries.
     */
    private val detector: EventDaoImpl
    /**
     * Holds the SQL and its bound arguments until finalize releases it.
     */
    private val query: androidx.room.RoomSQLiteQuery

    internal constructor(
        detector: EventDaoImpl,
        query: androidx.room.RoomSQLiteQuery
    ) {
        this.detector = detector
        this.query = query
    }

    /**
     * Advances the shared counter and then reads the event; with counter 0, step is 75, tempIndex
     * becomes 75, and the odd step takes the first branch.
     */
    override fun call(): PrireRoEvent? {
        val step = counter + 75
        tempIndex = step % 128
        return if (step % 2 != 0) {
            readEvent()
        } else {
            val readEvent = readEvent()
            30 / 0
            readEvent
        }
    }

    private fun readEvent(): PrireRoEvent? {
        val start = counter + 39
        tempIndex = start % 128
        // Passing null means no cancellation signal; cursor.use closes the cursor whether the
        // mapping returns an event, returns null or throws.
        val cursor: Cursor = detector.database.query(query, null)
        return cursor.use { c ->
            val idIndex = getColumnIndex(c, "")
            // Indices are looked up once before the row is read, so each field read below is
            // positional, and a name missing from the result gives Room's -1 index.
            val pidIndex = getColumnIndex(c, "pid")
            val appEIDPIDIndex = getColumnIndex(c, "appEIDPID")
            val actCodeIndex = getColumnIndex(c, "actCode")
            val authKeyIndex = getColumnIndex(c, "authKey")
            val imgUrlIndex = getColumnIndex(c, "imgUrl")
            val isActivatingIndex = getColumnIndex(c, "isActivating")
            val isInvitationIndex = getColumnIndex(c, "isInvitation")
            val isTestEventIndex = getColumnIndex(c, "isTestEvent")
            val languagesIndex = getColumnIndex(c, "languages")
            val mixPanelPIDIndex = getColumnIndex(c, "mixPanelPID")
            val activationUUIDIndex = getColumnIndex(c, "activationUUID")
            val privateKeyIndex = getColumnIndex(c, "privateKey")
            val manifestIndex = getColumnIndex(c, "manifest")
            val nodeUrlIndex = getColumnIndex(c, "nodeUrl")
            val parentEventIndex = getColumnIndex(c, "parentEvent")
            val categoryIdIndex = getColumnIndex(c, "categoryId")
            val eventDescriptionIndex = getColumnIndex(c, "eventDescription")
            val eventSettingsIndex = getColumnIndex(c, "eventSettings")
            val eventConfigIndex = getColumnIndex(c, "eventConfig")
            val keyParams = intArrayOf()
            val maskBytes = byteArrayOf()
            val output = arrayOfNulls<Any>(1)
            // transformChars fills output[0] with a string, which is interned and used as the
            // column name for the map field that follows eventConfig.
            transformChars(true, keyParams, maskBytes, output)
            val decodedNameIndex = getColumnIndex(c, (output[0] as String).intern())
            val userIndex = getColumnIndex(c, "user")
            val timeZoneNameIndex = getColumnIndex(c, "timeZoneName")
            val stageIndex = getColumnIndex(c, "stage")
            val activeEventIndex = getColumnIndex(c, "activeEvent")
            val isActivationStoryboardCheckedIndex =
                getColumnIndex(c, "isActivationStoryboardChecked")
            val migratedEventIndex = getColumnIndex(c, "")
            val anonymizedPidIndex = getColumnIndex(c, "anonymizedPid")
            // Only the first row is mapped. Each text column that is read as null for SQL NULL and
            // then followed by !! must be non-NULL, otherwise building the event ends in a
            // NullPointerException.
            return@use if (!c.moveToFirst()) {
                null
            } else PrireRoEvent(
                (if (c.isNull(idIndex)) {
                    // The NULL branch steps the counters before yielding null for the !! that
                    // follows; the same pattern recurs in later columns.
                    val step = counter + 87
                    tempIndex = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                } else c.getString(idIndex))!!,
                (if (c.isNull(pidIndex)) null else c.getString(pidIndex))!!,
                (if (c.isNull(appEIDPIDIndex)) null else c.getString(appEIDPIDIndex))!!,
                (if (c.isNull(actCodeIndex)) null else c.getString(actCodeIndex))!!,
                (if (c.isNull(authKeyIndex)) null else c.getString(authKeyIndex))!!,
                (if (c.isNull(imgUrlIndex)) null else c.getString(imgUrlIndex))!!,
                c.getInt(isActivatingIndex) != 0,
                if (c.getInt(isInvitationIndex) == 0) {
                    false
                } else {
                    // Any nonzero integer reads as true, and only the true branch steps the
                    // counter; isTestEvent below steps it only on false.
                    val step = counter + 57
                    tempIndex = step % 128
                    true
                },
                if (c.getInt(isTestEventIndex) != 0) {
                    true
                } else {
                    val step = counter + 69
                    tempIndex = step % 128
                    false
                },
                EventConverters.toStringList(if (c.isNull(languagesIndex)) null else c.getString(languagesIndex)),
                (if (c.isNull(mixPanelPIDIndex)) {
                    val step = counter + 125
                    tempIndex = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    null
                } else c.getString(mixPanelPIDIndex))!!,
                (if (c.isNull(activationUUIDIndex)) null else c.getString(activationUUIDIndex))!!,
                (if (c.isNull(privateKeyIndex)) null else c.getString(privateKeyIndex))!!,
                EventConverters.toMap(if (c.isNull(manifestIndex)) null else c.getString(manifestIndex)),
                (if (c.isNull(nodeUrlIndex)) null else c.getString(nodeUrlIndex))!!,
                (if (c.isNull(parentEventIndex)) {
                    // Here tempIndex feeds counter, the reverse of the earlier branches, so the
                    // two fields alternate as source and target.
                    val step = tempIndex + 95
                    counter = step % 128
                    null
                } else c.getString(parentEventIndex))!!,
                (if (c.isNull(categoryIdIndex)) null else c.getString(categoryIdIndex))!!,
                EventConverters.toMap(
                    if (c.isNull(eventDescriptionIndex)) null else c.getString(
                        eventDescriptionIndex
                    )
                ),
                EventConverters.toMap(
                    if (c.isNull(eventSettingsIndex)) null else c.getString(
                        eventSettingsIndex
                    )
                ),
                EventConverters.toMap(
                    if (c.isNull(eventConfigIndex)) null else c.getString(
                        eventConfigIndex
                    )
                ),
                EventConverters.toMap(
                    if (c.isNull(decodedNameIndex)) null else c.getString(
                        decodedNameIndex
                    )
                ),
                EventConverters.toUser(if (c.isNull(userIndex)) null else c.getString(userIndex)),
                (if (c.isNull(timeZoneNameIndex)) {
                    val step = tempIndex + 65
                    counter = step % 128
                    null
                } else c.getString(timeZoneNameIndex))!!,
                (if (c.isNull(stageIndex)) {
                    val step = tempIndex + 121
                    counter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    null
                } else c.getString(stageIndex))!!,
                if (c.getInt(activeEventIndex) == 0) {
                    false
                } else {
                    val step = tempIndex + 107
                    counter = step % 128
                    true
                },
                c.getInt(isActivationStoryboardCheckedIndex) != 0,
                EventConverters.toMap(
                    if (c.isNull(migratedEventIndex)) {
                        // As with the other toMap columns, a NULL here is passed on as null
                        // instead of being asserted; the branch also steps tempIndex.
                        val step = counter + 19
                        tempIndex = step % 128
                        null
                    } else c.getString(migratedEventIndex)
                ),
                (if (c.isNull(anonymizedPidIndex)) null else c.getString(anonymizedPidIndex))!!
            )
        }
    }

    /**
     * Runs when the garbage collector finalizes the loader; releasing the RoomSQLiteQuery only
     * here keeps its bound arguments available for repeated call() until then.
     */
    protected fun finalize() {
        val step = tempIndex + 107
        counter = step % 128
        query.release()
        val nextStep = tempIndex + 59
        counter = nextStep % 128
        if (nextStep % 2 == 0) {
            return
        }
        75 / 0
    }

    // Decodes a string from encodedChars through reflectively loaded helpers and stores it in result[0].
    private fun transformChars(
        reverse: Boolean,
        keyParams: IntArray,
        maskBytes: ByteArray?,
        result: Array<Any?>
    ) {
        // index.read is the position for the mask and reverse loops, and it is also passed to a
        // reflected helper after each masked char.
        val index = common.CharCursor()
        // keyParams holds the offset into the source, the number of chars to take, a shift amount
        // and a left-rotation count; index 4 is a modulus in the shift loop, so four entries are
        // needed, and five when shifting.
        val offset: Int = keyParams[0]
        val length: Int = keyParams[1]
        val shift: Int = keyParams[2]
        val rotation: Int = keyParams[3]
        var source = encodedChars
        // When encodedChars is set, every char is first replaced by the result of a static one-int
        // method on a class found through ClassResolver.write, and the replaced array becomes the
        // source.
        if (source != null) {
            val step = sequenceStep + 51
            sequencePosition = step % 128
            val decoded = CharArray(source.size)
            for (position in source.indices) {
                val encoded = source[position]
                val value = try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    // The sign of each platform value moves the lookup arguments by at most one.
                    val classIndex = 3 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                    val classKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ClassResolver.write(
                        classIndex,
                        classKey,
                        792 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    ) as Class<*>
                    cls.getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Char
                } catch (th: Throwable) {
                    // Reflection wraps the helper's exception; rethrowing its cause surfaces the
                    // original, and a throwable without a cause is rethrown as is.
                    throw th.cause ?: th
                }
                decoded[position] = value
            }
            source = decoded
        }
        var chars = CharArray(length)
        // Copies length chars starting at offset: offset 2 and length 5 take source[2] through
        // source[6], and a range past the end makes arraycopy throw.
        System.arraycopy(source, offset, chars, 0, length)
        // With a mask, each char goes through one of two static two-int helpers, chosen by whether
        // its mask byte is 1, together with the previous output char, so every output depends on
        // the one before it.
        if (maskBytes != null) {
            val masked = CharArray(length)
            index.read = 0
            // The first char is paired with NUL because it has no predecessor.
            var previous = '\u0000'
            while (index.read < length) {
                if (maskBytes[index.read].toInt() == 1) {
                    val position = index.read
                    val current = chars[index.read]
                    val value = try {
                        val classIndex = 25 - TextUtils.getOffsetAfter("", 0)
                        val classKey = Color.argb(0, 0, 0, 0).toChar()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.write(
                            classIndex,
                            classKey,
                            947 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                        ) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, current.code, previous.code) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    masked[position] = value
                } else {
                    val position = index.read
                    val current = chars[index.read]
                    val value = try {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ClassResolver.write(
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 16,
                            (60955 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            560 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>
                        cls.getMethod(
                            decodeString(3, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        ).invoke(null, current.code, previous.code) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    masked[position] = value
                    val step = sequenceStep + 119
                    sequencePosition = step % 128
                }
                // The chain carries the transformed char, not the input char.
                previous = masked[index.read]
                // The loop body never increments index.read; it advances only through this
                // reflected call, which receives the cursor as both arguments.
                try {
                    val cls = ClassResolver.write(
                        TextUtils.lastIndexOf("", '0', 0) + 10,
                        (android.os.Process.getGidForName("") + 39737).toChar(),
                        424 - TextUtils.getCapsMode("", 0, 0)
                    ) as Class<*>
                    cls.getMethod(decodeString(2, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, index, index)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            chars = masked
        }
        // Rotates left by rotation: with length 5 and rotation 2, split is 3, and abcde becomes
        // cdeab; a rotation above length gives a negative split and arraycopy throws.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Replaces chars with its mirror image, so abc becomes cba.
        if (reverse) {
            val reversed = CharArray(length)
            index.read = 0
            while (index.read < length) {
                reversed[index.read] = chars[length - index.read - 1]
                index.read++
            }
            chars = reversed
        }
        if (shift > 0) {
            val step = sequenceStep + 21
            sequencePosition = step % 128
            index.read = 0
            // The parity of sequencePosition + 49 picks the step: odd subtracts keyParams[2] from
            // the char and moves on, even replaces the char by its code modulo keyParams[4] and
            // keeps the position.
            while (index.read < length) {
                val loopStep = sequencePosition + 49
                sequenceStep = loopStep % 128
                val next: Int
                if (loopStep % 2 != 0) {
                    chars[index.read] = chars[index.read] - keyParams[2]
                    next = index.read + 1
                } else {
                    chars[index.read] = (chars[index.read].code % keyParams[4]).toChar()
                    next = index.read * 1
                }
                index.read = next
            }
        }
        // The caller reads the string from result[0] because the method returns nothing.
        result[0] = String(chars)
        val finalStep = sequenceStep + 99
        sequencePosition = finalStep % 128
        if (finalStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds 1 - 2 * lengthSeed bytes as a running sum: the first is the seeded value truncated to
     * a byte, and each later one adds source[position] after position, which starts at 3 - 4 *
     * offsetSeed, moves up by one. With lengthSeed 0 the size is 1, so the loop returns after the
     * first byte without reading source.
     */
    private fun decodeString(base: Int, lengthSeed: Short, offsetSeed: Short): String {
        var position: Int = 3 - offsetSeed * 4
        var value: Int = base + 107
        val size: Int = 1 - (lengthSeed * 2)
        val source = encodedBytes
        val decoded = ByteArray(size)
        var written = -1
        val last: Int = size - 1
        // Without a source, the seed becomes last + position instead.
        if (source == null) {
            written = -1
            value = last + position
        }
        while (true) {
            written++
            decoded[written] = value.toByte()
            if (written == last) {
                // Each byte becomes the low 8 bits of a char.
                return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
            }
            position++
            value = source[position] + value
        }
    }


    /**
     * These fields are shared by every EventLoader and are read and written without locking.
     */
    companion object {
        /**
         * Source bytes that decodeString sums.
         */
        val encodedBytes: ByteArray = byteArrayOf()
        /**
         * Equals the 128 that each counter update reduces by, though the updates use the literal.
         */
        const val stateModulus: Int = 128

        // Scratch state stepped along the control flow.
        private var sequencePosition: Int = 0
        private var sequenceStep: Int = 1
        private var counter: Int = 0
        private var tempIndex: Int = 1

        /**
         * When non-null, transformChars runs every char through a reflected helper before taking
         * its slice.
         */
        private var encodedChars: CharArray? = charArrayOf()
    }
}
