/*
 * Runs one Room query and turns the first result row into a PrireRoEvent, or returns null when the
 * result is empty. call delegates to queryEvent, which looks up every column index by name, reads
 * nullable text, turns integer flags into booleans, and hands list, map and user columns to
 * EventConverters. The cursor is closed and the query released in a finally block, so each
 * instance serves a single execution. The companion holds counters that call and queryEvent
 * advance modulo 128 around their branches. It also holds decodeString and methodName, which build
 * a column name and reflective method names at run time from int, byte and char arrays.
 */
package o

import android.database.Cursor
import android.graphics.PointF
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import androidx.room.util.getColumnIndex
import java.util.concurrent.Callable

/**
 * Implements Callable so the query runs only when call is invoked; the constructor takes the DAO,
 * for its database, and the query that this instance will release.
 */
internal class EventQueryCallable2(private val dao: EventDaoImpl, private val query: androidx.room.RoomSQLiteQuery) : Callable<PrireRoEvent?> {
    @Throws(Exception::class)
    public override fun call(): PrireRoEvent? {
        // branchState and branchCounter are companion fields shared by every instance and thread,
        // so concurrent calls interleave these updates; both branches obtain the event from
        // queryEvent.
        val callState = branchState + 61
        branchCounter = callState % 128
        val event: PrireRoEvent?
        if (callState % 2 != 0) {
            event = queryEvent()
        } else {
            event = queryEvent()
            (null as EventQueryCallable2?)!!.superHashCode()
        }
        val endState = branchState + 41
        branchCounter = endState % 128
        return event
    }

    private fun queryEvent(): PrireRoEvent? {
        // Passing null as the cancellation signal means this query cannot be cancelled through
        // one.
        val cursor: Cursor = this.dao.database.query(this.query, null)
        try {
            // Indexes are resolved by name once before any value is read, so the column order in
            // the query does not matter; a name absent from the result gives -1.
            val leadingIndex = getColumnIndex(cursor, "")
            val pidIndex = getColumnIndex(cursor, "pid")
            val appEIDPIDIndex = getColumnIndex(cursor, "appEIDPID")
            val actCodeIndex = getColumnIndex(cursor, "actCode")
            val authKeyIndex = getColumnIndex(cursor, "authKey")
            val imgUrlIndex = getColumnIndex(cursor, "imgUrl")
            val isActivatingIndex = getColumnIndex(cursor, "isActivating")
            val isInvitationIndex = getColumnIndex(cursor, "isInvitation")
            val isTestEventIndex = getColumnIndex(cursor, "isTestEvent")
            val languagesIndex = getColumnIndex(cursor, "languages")
            val mixPanelPIDIndex = getColumnIndex(cursor, "mixPanelPID")
            val activationUUIDIndex = getColumnIndex(cursor, "activationUUID")
            val privateKeyIndex = getColumnIndex(cursor, "privateKey")
            val manifestIndex = getColumnIndex(cursor, "manifest")
            val nodeUrlIndex = getColumnIndex(cursor, "nodeUrl")
            val parentEventIndex = getColumnIndex(cursor, "parentEvent")
            val categoryIdIndex = getColumnIndex(cursor, "categoryId")
            val eventDescriptionIndex = getColumnIndex(cursor, "eventDescription")
            val eventSettingsIndex = getColumnIndex(cursor, "eventSettings")
            val eventConfigIndex = getColumnIndex(cursor, "eventConfig")
            // This column's name is not a literal: decodeString writes it into slot 0 of
            // nameHolder, and intern returns the pooled instance used for the lookup.
            val nameHolder = arrayOfNulls<Any>(1)
            decodeString(false, intArrayOf(), byteArrayOf(), nameHolder)
            val decodedMapIndex = getColumnIndex(cursor, (nameHolder[0] as String).intern())
            val userIndex = getColumnIndex(cursor, "user")
            val timeZoneNameIndex = getColumnIndex(cursor, "timeZoneName")
            val stageIndex = getColumnIndex(cursor, "stage")
            val activeEventIndex = getColumnIndex(cursor, "activeEvent")
            val isActivationStoryboardCheckedIndex = getColumnIndex(cursor, "isActivationStoryboardChecked")
            val extraMapIndex = getColumnIndex(cursor, "")
            val anonymizedPidIndex = getColumnIndex(cursor, "anonymizedPid")
            // Only the first row is mapped; any further rows are ignored, and an empty result
            // falls through to return null.
            if (cursor.moveToFirst()) {
                val leadingState = branchState + 51
                branchCounter = leadingState % 128
                val leadingValue: String?
                if (leadingState % 2 == 0) {
                    val isNull = cursor.isNull(leadingIndex)
                    (null as EventQueryCallable2?)!!.superHashCode()
                    leadingValue = if (isNull) null else cursor.getString(leadingIndex)
                } else {
                    leadingValue = if (cursor.isNull(leadingIndex)) null else cursor.getString(leadingIndex)
                }
                val pid: String? = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appEIDPID: String?
                if (!cursor.isNull(appEIDPIDIndex)) {
                    appEIDPID = cursor.getString(appEIDPIDIndex)
                } else {
                    // As in every null branch below, the shared counters advance modulo 128 and
                    // the column value stays null.
                    val nullState = branchCounter + 97
                    branchState = nullState % 128
                    if (nullState % 2 != 0) {
                        (null as Array<Any?>?)!!.size
                    }
                    appEIDPID = null
                }
                val actCode: String? = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authKey: String? = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl: String? = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Flag columns hold integers, and any nonzero value reads as true, so 2 and -1
                // count as true just like 1.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation = cursor.getInt(isInvitationIndex) != 0
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                val languages: String?
                if (!cursor.isNull(languagesIndex)) {
                    languages = cursor.getString(languagesIndex)
                } else {
                    val nullState = branchState + 87
                    branchCounter = nullState % 128
                    languages = null
                }
                // The conversion runs even when languages is null, so EventConverters.toStringList
                // decides what a missing column becomes.
                val list = EventConverters.toStringList(languages)
                val mixPanelPID: String? = if (cursor.isNull(mixPanelPIDIndex)) null else cursor.getString(mixPanelPIDIndex)
                val activationUUID: String?
                if (!cursor.isNull(activationUUIDIndex)) {
                    activationUUID = cursor.getString(activationUUIDIndex)
                } else {
                    val nullState = branchState + 37
                    branchCounter = nullState % 128
                    if (nullState % 2 == 0) {
                        (null as EventQueryCallable2?)!!.superHashCode()
                    }
                    activationUUID = null
                }
                val privateKey: String? = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                val manifestText: String? = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                // Text columns holding maps are read as nullable strings first and then converted,
                // the same way as eventDescription, eventSettings, eventConfig, decodedMap and
                // extraMap below.
                val manifest = EventConverters.toMap(manifestText)
                val nodeUrl: String? = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
                val parentEvent: String? = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId: String? = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescriptionText: String?
                if (!cursor.isNull(eventDescriptionIndex)) {
                    eventDescriptionText = cursor.getString(eventDescriptionIndex)
                } else {
                    val nullState = branchCounter + 31
                    branchState = nullState % 128
                    if (nullState % 2 != 0) {
                        92 / 0
                    }
                    eventDescriptionText = null
                }
                val eventDescription = EventConverters.toMap(eventDescriptionText)
                val eventSettingsText: String? = if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                val eventSettings = EventConverters.toMap(eventSettingsText)
                val eventConfigText: String?
                if (!cursor.isNull(eventConfigIndex)) {
                    eventConfigText = cursor.getString(eventConfigIndex)
                } else {
                    val nullState = branchCounter + 79
                    branchState = nullState % 128
                    eventConfigText = null
                }
                val eventConfig = EventConverters.toMap(eventConfigText)
                val decodedMapText: String?
                if (!cursor.isNull(decodedMapIndex)) {
                    decodedMapText = cursor.getString(decodedMapIndex)
                } else {
                    val nullState = branchState + 89
                    branchCounter = nullState % 128
                    decodedMapText = null
                }
                val decodedMap = EventConverters.toMap(decodedMapText)
                val userText: String? = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                // toUser gets the raw text, null included; its result must be non-null when the
                // event is built.
                val user: User? = EventConverters.toUser(userText)
                val timeZoneName: String? = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)
                val stage: String? = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent = cursor.getInt(activeEventIndex) != 0
                val isActivationStoryboardChecked = cursor.getInt(isActivationStoryboardCheckedIndex) != 0
                val extraMapText: String? = if (cursor.isNull(extraMapIndex)) null else cursor.getString(extraMapIndex)
                val extraMap = EventConverters.toMap(extraMapText)
                val anonymizedPid: String? = if (cursor.isNull(anonymizedPidIndex)) null else cursor.getString(anonymizedPidIndex)
                // Every nullable text value and user pass through !!, so a NULL in any of those
                // columns throws NullPointerException instead of yielding an event; the converted
                // lists, maps and the booleans are passed as they are.
                return PrireRoEvent(leadingValue!!, pid!!, appEIDPID!!, actCode!!, authKey!!, imgUrl!!, isActivating, isInvitation, isTestEvent, list, mixPanelPID!!, activationUUID!!, privateKey!!, manifest, nodeUrl!!, parentEvent!!, categoryId!!, eventDescription, eventSettings, eventConfig, decodedMap, user!!, timeZoneName!!, stage!!, activeEvent, isActivationStoryboardChecked, extraMap, anonymizedPid!!)
            }
            // Reached only when moveToFirst finds no row.
            return null
        } finally {
            // The finally block runs after a return, a null result or an exception, so the cursor
            // is closed first and the query is released even when mapping throws.
            cursor.close()
            this.query.release()
        }
    }

    /**
     * Calls Any.hashCode directly; the class has no override of its own.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val encodedData: ByteArray = byteArrayOf()
        const val encodedLength: Int = 249

        // State counters driving the opaque branch predicates
        private var decodeCounter: Int = 0
        private var decodeState: Int = 1
        private var branchState: Int = 0
        private var branchCounter: Int = 1

        /**
         * When non-null, each character is first mapped through a reflective one-argument call
         * before decodeString slices out its result.
         */
        private var charKey: CharArray? = charArrayOf()

        // Decodes an obfuscated string and stores it in arrayOfObject[0]
        private fun decodeString(isCheck: Boolean, arrayOfInt: IntArray, arrayOfByte: ByteArray?, arrayOfObject: Array<Any?>) {
            // The masking loop below has no increment of its own; indexHolder is handed to the
            // reflective call at the end of each pass, the only step there that receives it.
            val indexHolder = IndexHolder()
            // Layout of arrayOfInt: slot 0 is the start offset into the character table, slot 1
            // the result length, slot 2 the amount subtracted from each code, slot 3 the left
            // rotation.
            val offset = arrayOfInt[0]
            val length = arrayOfInt[1]
            val key = arrayOfInt[2]
            val rotation = arrayOfInt[3]
            var sourceChars = charKey
            if (sourceChars != null) {
                val startState = decodeState + 101
                decodeCounter = startState % 128
                val size: Int
                val mappedChars: CharArray
                var position: Int
                if (startState % 2 != 0) {
                    size = sourceChars.size
                    mappedChars = CharArray(size)
                    position = 1
                } else {
                    size = sourceChars.size
                    mappedChars = CharArray(size)
                    position = 0
                }
                while (position < size) {
                    decodeCounter = (decodeState + 93) % 128
                    val current = sourceChars[position]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code)
                        val classId = 2 - TextUtils.indexOf("", '0', 0)
                        val classKey = TextUtils.getOffsetBefore("", 0).toChar()
                        // PointF.length(0f, 0f) is 0, so the sign expression adds 0 and the third
                        // argument is 792.
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val cls = ReflectionHelper.loadClass(classId, classKey,
                                792 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        charValue = cls.getMethod(methodName(b.toShort(), b1.toInt(), b1.toShort()), Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mappedChars[position] = charValue
                    position++
                    decodeState = (decodeCounter + 33) % 128
                }
                sourceChars = mappedChars
            }
            // Copies length characters starting at offset out of the possibly remapped table; the
            // table must hold at least offset + length characters, or arraycopy throws
            // IndexOutOfBoundsException.
            var decodedChars = CharArray(length)
            System.arraycopy(sourceChars, offset, decodedChars, 0, length)
            // With a byte array, each position calls one of two reflective two-argument functions
            // with the current character and the previous output character, so every result feeds
            // the next step; a byte of 1 selects the second function, any other value the first.
            if (arrayOfByte != null) {
                decodeCounter = (decodeState + 17) % 128
                val maskedChars = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                while (indexHolder.index < length) {
                    if (arrayOfByte[indexHolder.index] != 1.toByte()) {
                        val position = indexHolder.index
                        val current = decodedChars[indexHolder.index]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cls = ReflectionHelper.loadClass(ExpandableListView.getPackedPositionChild(0L) + 18,
                                    (AndroidCharacter.getMirror('0').code + 60907).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 561) as Class<*>
                            val b: Byte = 3
                            val b1 = (b - 3).toByte()
                            charValue = cls.getMethod(methodName(b.toShort(), b1.toInt(), b1.toShort()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    .invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Results go into a separate array, so decodedChars keeps its input values
                        // while the loop runs.
                        maskedChars[position] = charValue
                    } else {
                        decodeCounter = (decodeState + 49) % 128
                        val position = indexHolder.index
                        val current = decodedChars[indexHolder.index]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            charValue = (ReflectionHelper.loadClass(View.resolveSizeAndState(0, 0, 0) + 25,
                                    View.MeasureSpec.getMode(0).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 946) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    .invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        maskedChars[position] = charValue
                    }
                    previous = maskedChars[indexHolder.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexHolder
                        args[0] = indexHolder
                        val classId = 9 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val cls = ReflectionHelper.loadClass(classId,
                                (39737 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                424 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                        val b: Byte = 2
                        val b1 = (b - 2).toByte()
                        cls.getMethod(methodName(b.toShort(), b1.toInt(), b1.toShort()), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                decodedChars = maskedChars
            }
            // Rotates left by rotation; for example, length 5 with rotation 2 turns "abcde" into
            // "cdeab": the first two characters move to the tail at index 3, and the other three
            // shift to the front. rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(decodedChars, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, decodedChars, tail, rotation)
                System.arraycopy(copy, rotation, decodedChars, 0, tail)
            }
            // When isCheck is set, the characters are reversed into a fresh array, e.g. "abc"
            // becomes "cba".
            if (isCheck) {
                val reversed = CharArray(length)
                indexHolder.index = 0
                while (indexHolder.index < length) {
                    decodeState = (decodeCounter + 63) % 128
                    reversed[indexHolder.index] = decodedChars[length - indexHolder.index - 1]
                    indexHolder.index++
                }
                decodedChars = reversed
            }
            // keyState parity decides whether index 0 is left unshifted; each remaining code drops
            // by arrayOfInt[2], so with key 3 the code 100 becomes 97.
            if (key > 0) {
                val keyState = decodeCounter + 39
                decodeState = keyState % 128
                if (keyState % 2 == 0) {
                    indexHolder.index = 1
                } else {
                    indexHolder.index = 0
                }
                decodeState = (decodeCounter + 83) % 128
                while (indexHolder.index < length) {
                    decodeState = (decodeCounter + 89) % 128
                    decodedChars[indexHolder.index] = (decodedChars[indexHolder.index].code - arrayOfInt[2]).toChar()
                    indexHolder.index++
                }
            }
            // The result goes back through the one-element array, the same way queryEvent reads
            // it.
            arrayOfObject[0] = String(decodedChars)
        }

        // Builds a reflective method name from encodedData
        private fun methodName(first: Short, count: Int, offset: Short): String {
            // Each output byte is the running value, and after it is written the next byte of data
            // is subtracted from it; reading starts at index offset * 2 + 4.
            val data = encodedData
            var position = offset * 2 + 4
            var value = first + 107
            // With count 0 the size is 1, so the loop returns right after writing first + 107 and
            // never reads data; every call in this class passes count 0.
            val size = count * 4 + 1
            val bytes = ByteArray(size)
            var index: Int
            if (data == null) {
                value = -value + position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (++index == size) {
                    // ISO-8859-1 maps each byte to the character with the same code, so the string
                    // has exactly size characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = data[position]
                position++
                value = -b + value
            }
        }
    }
}
