/*
 * Runs a prepared Room query against the DAO's database and turns every cursor row into an event
 * object, returned as a list in cursor order. All column positions are looked up by name once,
 * before the row loop, so each row is read only by index. One column name is built at runtime by
 * the companion's decoding routine before its index is looked up. SQL NULL text becomes an empty
 * string, integer flags become true when non-zero, and structured text columns go to converter
 * functions that receive null for NULL. The cursor is closed and the query released in a finally
 * block, so an instance's query object cannot be reused after one call.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.util.getColumnIndex
import java.util.concurrent.Callable

/**
 * Holds the DAO only to reach its database, so the query can run later on whatever thread executes
 * this Callable.
 */
internal class EventQueryCallable(
    private val roomHelper: EventDaoImpl,
    private val sqLiteQuery: androidx.room.RoomSQLiteQuery
) : Callable<List<PrireRoEvent>> {

    override fun call(): List<PrireRoEvent> {
        // A null cancellation signal means the query cannot be cancelled once it starts.
        val cursor: Cursor = roomHelper.database.query(sqLiteQuery, null)
        try {
            // Resolving every index here, outside the loop, avoids a name lookup on each row; the
            // loop below depends on all of these being set.
            val eventIdIndex = getColumnIndex(cursor, "")
            val pidIndex = getColumnIndex(cursor, "pid")
            val appEventIdIndex = getColumnIndex(cursor, "appEIDPID")
            val activationCodeIndex = getColumnIndex(cursor, "actCode")
            val authKeyIndex = getColumnIndex(cursor, "authKey")
            val eventIconUrlIndex = getColumnIndex(cursor, "imgUrl")
            val isActivatingIndex = getColumnIndex(cursor, "isActivating")
            val invitationEventIndex = getColumnIndex(cursor, "isInvitation")
            val testEventIndex = getColumnIndex(cursor, "isTestEvent")
            val languagesIndex = getColumnIndex(cursor, "languages")
            val eventMixpanelTokenIndex = getColumnIndex(cursor, "mixPanelPID")
            val activationUuidIndex = getColumnIndex(cursor, "activationUUID")
            val privateKeyIndex = getColumnIndex(cursor, "privateKey")
            val manifestIndex = getColumnIndex(cursor, "manifest")
            val nodeUrlIndex = getColumnIndex(cursor, "nodeUrl")
            val parentEventIdIndex = getColumnIndex(cursor, "parentEvent")
            val eventCategoryIdIndex = getColumnIndex(cursor, "categoryId")
            val eventDescriptionIndex = getColumnIndex(cursor, "eventDescription")
            val eventSettingsIndex = getColumnIndex(cursor, "eventSettings")
            val eventConfigIndex = getColumnIndex(cursor, "eventConfig")

            // The name of this column is decoded at runtime
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            // A one-slot array serves as an out-parameter, because decodeString returns nothing
            // and writes its result into slot 0.
            val decodedName = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), 42131 - java.lang.Long.signum(packedPositionForGroup), decodedName)
            // The cast succeeds only because decodeString always fills slot 0 before returning
            // normally; intern() gives the canonical instance of the resulting name.
            val decodedMapIndex = getColumnIndex(cursor, (decodedName[0] as String).intern())

            val userIndex = getColumnIndex(cursor, "user")
            val timeZoneNameIndex = getColumnIndex(cursor, "timeZoneName")
            val stageIndex = getColumnIndex(cursor, "stage")
            val activeEventIndex = getColumnIndex(cursor, "activeEvent")
            val activationStoryboardIndex = getColumnIndex(cursor, "isActivationStoryboardChecked")
            val lastMapIndex = getColumnIndex(cursor, "")
            val anonymizedPidIndex = getColumnIndex(cursor, "anonymizedPid")

            // Presizing with cursor.count avoids growing the list, at the cost of having the
            // cursor count all rows first.
            val eventArray = ArrayList<PrireRoEvent>(cursor.count)

            // The cursor starts before the first row, so every row is visited once and an empty
            // result yields an empty list.
            while (cursor.moveToNext()) {
                // Arguments are positional and most are Strings, so their order must match the
                // constructor exactly or fields are swapped without any compile error; flags read
                // with getInt turn a NULL into 0 and so into false.
                val event = PrireRoEvent(
                    if (cursor.isNull(eventIdIndex)) "" else cursor.getString(eventIdIndex),
                    if (cursor.isNull(pidIndex)) "" else cursor.getString(pidIndex),
                    if (cursor.isNull(appEventIdIndex)) "" else cursor.getString(appEventIdIndex),
                    if (cursor.isNull(activationCodeIndex)) "" else cursor.getString(activationCodeIndex),
                    if (cursor.isNull(authKeyIndex)) "" else cursor.getString(authKeyIndex),
                    if (cursor.isNull(eventIconUrlIndex)) "" else cursor.getString(eventIconUrlIndex),
                    cursor.getInt(isActivatingIndex) != 0,
                    cursor.getInt(invitationEventIndex) != 0,
                    cursor.getInt(testEventIndex) != 0,
                    EventConverters.toStringList(
                        if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
                    ),
                    if (cursor.isNull(eventMixpanelTokenIndex)) "" else cursor.getString(eventMixpanelTokenIndex),
                    if (cursor.isNull(activationUuidIndex)) "" else cursor.getString(activationUuidIndex),
                    if (cursor.isNull(privateKeyIndex)) "" else cursor.getString(privateKeyIndex),
                    EventConverters.toMap(
                        if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                    ),
                    if (cursor.isNull(nodeUrlIndex)) "" else cursor.getString(nodeUrlIndex),
                    if (cursor.isNull(parentEventIdIndex)) "" else cursor.getString(parentEventIdIndex),
                    if (cursor.isNull(eventCategoryIdIndex)) "" else cursor.getString(eventCategoryIdIndex),
                    EventConverters.toMap(
                        if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex)
                    ),
                    EventConverters.toMap(
                        if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                    ),
                    EventConverters.toMap(
                        if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
                    ),
                    EventConverters.toMap(
                        if (cursor.isNull(decodedMapIndex)) null else cursor.getString(decodedMapIndex)
                    ),
                    EventConverters.toUser(
                        if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                    ),
                    if (cursor.isNull(timeZoneNameIndex)) "" else cursor.getString(timeZoneNameIndex),
                    if (cursor.isNull(stageIndex)) "" else cursor.getString(stageIndex),
                    cursor.getInt(activeEventIndex) != 0,
                    cursor.getInt(activationStoryboardIndex) != 0,
                    EventConverters.toMap(
                        if (cursor.isNull(lastMapIndex)) null else cursor.getString(lastMapIndex)
                    ),
                    if (cursor.isNull(anonymizedPidIndex)) "" else cursor.getString(anonymizedPidIndex)
                )
                eventArray.add(event)
            }

            // The finally block still runs after this return, so the caller never gets an open
            // cursor.
            return eventArray
        } finally {
            // The cursor is closed before release() hands the query back to Room's shared pool;
            // sqLiteQuery must not be touched afterwards.
            cursor.close()
            sqLiteQuery.release()
        }
    }

    companion object {
        /**
         * Step table read by methodName; each entry is added to the previous byte value.
         */
        private val methodNameBytes = byteArrayOf()
        private const val decodeKey = -3193049823142878328L

        // Decodes the given characters through reflectively loaded helpers and stores the result in out[0]
        private fun decodeString(chars: CharArray, seed: Int, out: Array<Any?>) {
            // A fresh state per call carries the seed and current index that are passed to the
            // reflective helpers.
            val state = DecodeState()
            state.seed = seed.toLong()
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            // The loop body never advances state.index itself; it ends only because the second
            // reflective call receives the state, which is why the index is saved in position
            // first.
            while (state.index < chars.size) {
                val position = state.index
                val c = chars[state.index]
                val value: Long
                try {
                    // The helper gets the character code plus the state object twice, and its Long
                    // result is taken as the decoded value for this position.
                    val args = arrayOf<Any?>(c.code, state, state)
                    val helper = ReflectionHelper.resolve(
                        32 - Color.red(0),
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 392
                    ) as Class<*>
                    value = helper.getMethod(
                        methodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, *args) as Long
                } catch (t: Throwable) {
                    // Reflective invoke wraps the helper's exception in an
                    // InvocationTargetException; rethrowing the cause surfaces the original one.
                    throw t.cause ?: t
                }
                // Only the low 16 bits of this XOR result survive, because the second pass narrows
                // it with toInt().toChar().
                decoded[position] = value xor (decodeKey xor -0x6D6F72FB074F30D9L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // Maps the double to -1, 0 or 1, the same way signum would.
                    val degreesSign = if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1
                    (ReflectionHelper.resolve(
                        28 - TextUtils.indexOf("", "", 0),
                        (56039 - degreesSign).toChar(),
                        995 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }

            val result = CharArray(length)
            // The second pass starts again from index 0 and also depends on a reflective call to
            // move the index forward.
            state.index = 0
            while (state.index < chars.size) {
                // toInt() keeps the low 32 bits and toChar() keeps the low 16.
                result[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val lengthSign = if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1
                    (ReflectionHelper.resolve(
                        java.lang.Long.signum(packedPositionForChild) + 29,
                        (56038 - TextUtils.lastIndexOf("", '0')).toChar(),
                        995 - lengthSign
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (t: Throwable) {
                    // As in the first pass, the helper's own exception is rethrown instead of the
                    // reflective wrapper.
                    throw t.cause ?: t
                }
            }
            // The slot is written only after both passes finish, so any exception thrown earlier
            // leaves out[0] untouched.
            out[0] = String(result)
        }

        // Builds a reflective method name from the encoded byte table
        private fun methodName(shift: Short, start: Int, sizeOffset: Byte): String {
            val bytes = methodNameBytes
            var value = start * 4 + 119
            var position = 4 - shift * 3
            val size = 1 - sizeOffset * 2
            val nameBytes = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                // toByte keeps only the low 8 bits of the running value.
                nameBytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xFF maps each byte to a char in 0..255, so bytes above 127 are
                    // not sign-extended into high chars.
                    return String(CharArray(nameBytes.size) { (nameBytes[it].toInt() and 0xFF).toChar() })
                }
                index++
                val step = bytes[position]
                position++
                value += step
            }
        }
    }
}
