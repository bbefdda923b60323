/*
 * Runs a Room query through the DAO's eventDao and turns each cursor row into a PrireRoEvent,
 * reading one of the column names from a string that the companion's decodeInto builds at run
 * time. call() is the Callable entry point and hands off to loadEvents. loadEvents looks up every
 * column index once, then walks the rows, mapping SQL nulls to null, ints to booleans and stored
 * strings through Converters. The companion counters slotA/slotB and tickA/tickB are shared by
 * every instance and are stepped modulo 128 along the paths; some branches are chosen by their
 * parity. The query is released only in finalize, so a loader keeps it for its whole lifetime.
 */
package o

import android.database.Cursor
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import java.util.concurrent.Callable

/**
 * Keeps the DAO holder and the prepared query for as long as the loader lives; every call() reuses
 * the same query.
 */
internal class EventListLoader(private val detector: EventDaoImpl, private val query: androidx.room.RoomSQLiteQuery) : Callable<List<PrireRoEvent>> {
    companion object {
        /**
         * Byte deltas read by decodeString: each output byte after the first is the previous one
         * plus the next entry here.
         */
        @JvmField
        val stringTable: ByteArray = byteArrayOf()
        /**
         * Only the lowest bit is used, in decodeInto; 103 and 1 gives 1.
         */
        @JvmField
        val stringKey: Int = 103
        // counters stepped along every path
        private var slotA: Int = 0
        /**
         * slotA and slotB are read and written only inside decodeInto, which steps them alongside
         * its loops.
         */
        private var slotB: Int = 1
        /**
         * tickA and tickB are stepped by call, loadEvents and finalize; keys is the int table that
         * decodeInto maps entry by entry before it uses it.
         */
        private var tickA: Int = 0; private var tickB: Int = 1; private var keys: IntArray? = intArrayOf()

        // decodes the packed ints into a string of the given length and stores it in out[0]
        private fun decodeInto(encoded: IntArray, length: Int, out: Array<Any?>) {
            // block carries the two 32-bit halves and the pair position; the same object is passed
            // as several arguments to both reflected calls in each pass.
            val block = BlockHelper()
            val chars = CharArray(4)
            // Each encoded int yields two 16-bit chars, so 2 ints give room for 4 chars.
            val decoded = CharArray(encoded.size shl 1)

            // When keys is non-null, each entry goes through a reflected static int method, and
            // the results replace table for the rest of the method.
            var table = keys
            if (table != null) {
                val start = slotA + 121
                slotB = start % 128
                val size = table.size
                val unwrapped = IntArray(size)

                var position = 0
                while (position < size) {
                    val step = slotB + 55
                    slotA = step % 128
                    // The branch depends on whether slotB + 55 is odd, so the path taken follows
                    // the shared counters rather than the data.
                    if (step % 2 != 0) {
                        val item = table[position]
                        val value = try {
                            (ClassResolver.resolve(
                                43 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (ExpandableListView.getPackedPositionGroup(0L) + 9486).toChar(),
                                68 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>).getMethod("", Int::class.java).invoke(null, item) as Int
                        } catch (e: Throwable) {
                            // Reflection wraps the target's exception, so the cause is rethrown to
                            // let callers see the original error.
                            throw e.cause ?: e
                        }
                        unwrapped[position] = value
                        --position
                    } else {
                        val item = table[position]
                        val value = try {
                            val first = ExpandableListView.getPackedPositionGroup(0L) + 43
                            val cpuTime = Process.getElapsedCpuTime()
                            (ClassResolver.resolve(
                                first,
                                (9487 - cpuTime.compareTo(0L)).toChar(),
                                68 - (KeyEvent.getMaxKeyCode() shr 16)
                            ) as Class<*>).getMethod("", Int::class.java).invoke(null, item) as Int
                        } catch (e: Throwable) {
                            // Same unwrapping as in the other branch, so either path reports the
                            // target's own exception.
                            throw e.cause ?: e
                        }
                        unwrapped[position] = value
                        ++position
                    }
                    val next = slotB + 23
                    slotA = next % 128
                }
                table = unwrapped
            }

            // A copy, so whatever BlockHelper.permute does to the array stays in work and not in
            // keys or the mapped table.
            val work = table!!.clone()
            block.index = 0

            while (block.index < encoded.size) {
                // Splitting an int into a high and a low char and joining them again gives back
                // the same value; for example 0x00010002 gives chars 1 and 2, and (1 shl 16) + 2
                // is again 0x00010002.
                chars[0] = (encoded[block.index] shr 16).toChar()
                chars[1] = encoded[block.index].toChar()
                chars[2] = (encoded[block.index + 1] shr 16).toChar()
                chars[3] = encoded[block.index + 1].toChar()
                block.left = (chars[0].code shl 16) + chars[1].code
                block.right = (chars[2].code shl 16) + chars[3].code
                // Called once before the rounds and once after them, so each pair is processed
                // with the table as permute leaves it.
                BlockHelper.permute(work)

                // Sixteen rounds: left is XORed with work[round], scrambled, combined with block
                // by the reflected call, and the halves are swapped. work must hold at least 18
                // entries, because indices 16 and 17 are used after the loop.
                for (round in 0 until 16) {
                    val roundStep = slotA + 37
                    slotB = roundStep % 128
                    block.left = block.left xor work[round]
                    val mixed = BlockHelper.scramble(block.left)
                    val next = try {
                        val resolved = ClassResolver.resolve(
                            (ViewConfiguration.getTouchSlop() shr 8) + 15,
                            (16904 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 481
                        ) as Class<*>
                        // 103 and 1 is 1, so nameSeed is 1, nameCount is 0 and decodeString
                        // receives (1, 0, -1).
                        val nameSeed = (stringKey and 1).toByte()
                        val nameCount = (nameSeed - 1).toByte()
                        resolved.getMethod(
                            decodeString(nameSeed.toInt(), nameCount.toShort(), (nameCount - 1).toByte()),
                            Any::class.java,
                            Int::class.java,
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, block, mixed, block, block) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The old right half becomes left and the combined value becomes right, which
                    // is the swap every round relies on.
                    block.left = block.right
                    block.right = next
                }

                // Swaps the halves back after the last round, then XORs them with the two table
                // entries that the rounds did not use.
                val swapped = block.left
                block.left = block.right
                block.right = swapped
                block.right = block.right xor work[16]
                block.left = block.left xor work[17]
                // Splits each 32-bit half back into two chars, the high 16 bits first, in the same
                // order as the split at the top of the loop.
                chars[0] = (block.left ushr 16).toChar()
                chars[1] = block.left.toChar()
                chars[2] = (block.right ushr 16).toChar()
                chars[3] = block.right.toChar()
                BlockHelper.permute(work)

                // Two ints give four chars, so the write offset is twice the int index; index 2
                // writes chars 4 to 7.
                val offset = block.index shl 1
                decoded[offset] = chars[0]
                decoded[offset + 1] = chars[1]
                decoded[offset + 2] = chars[2]
                decoded[offset + 3] = chars[3]

                try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val resolved = ClassResolver.resolve(
                        threadTime.compareTo(-1L) + 48,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        616 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>
                    // The seed is 0 here, so decodeString receives (0, 0, -1) for the name of this
                    // second reflected call.
                    val nameSeed: Byte = 0
                    val nameCount: Byte = nameSeed
                    resolved.getMethod(
                        decodeString(nameSeed.toInt(), nameCount.toShort(), (nameCount - 1).toByte()),
                        Any::class.java,
                        Any::class.java
                    ).invoke(null, block, block)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so a call can keep fewer chars than the pairs
            // produced; 2 ints give 4 chars.
            out[0] = String(decoded, 0, length)
        }

        // builds a reflected method name from stringTable
        private fun decodeString(key1: Int, key2: Short, key3: Byte): String {
            // tableIndex is stepped before each read, so the first delta comes from
            // stringTable[key3 + 5]. The output has key2 * 3 + 1 bytes; key2 of 2 gives 7 bytes.
            // With key2 of 0 the size is 1, and the loop returns after writing one byte without
            // reading the table.
            var tableIndex = key3 + 4
            val size = key2 * 3 + 1
            val table: ByteArray? = stringTable
            // The first byte is key1 * 51 + 66 cut to 8 bits; every later byte adds a table delta,
            // and the sum is also cut by toByte.
            var value = key1 * 51 + 66
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value += last
                position = 0
            } else {
                position = 0
            }
            while (true) {
                tableIndex++
                result[position] = value.toByte()
                // ISO-8859-1 maps each byte to exactly one char, so the string length always
                // equals size.
                if (position == last) return String(result, Charsets.ISO_8859_1)
                position++
                value += table!![tableIndex]
            }
        }
    }

    /**
     * Steps tickA and tickB before and after the load; the list comes back unchanged from
     * loadEvents.
     */
    override fun call(): List<PrireRoEvent> {
        val before = tickA + 91
        tickB = before % 128
        val events = loadEvents()
        val after = tickB + 31
        tickA = after % 128
        return events
    }

    private fun loadEvents(): List<PrireRoEvent> {
        // The cursor belongs to this method and is closed here on both the success path and the
        // error path.
        val cursor: Cursor = detector.eventDao.query(query, null)
        // cleared only before the failing check on the "user" column, which leaves the cursor open
        var closeOnError = true
        val loaded = try {
            // All indices are looked up once, before the loop, so each row costs only positional
            // reads.
            val _cursorIndexOfId = CursorHelper.columnIndex(cursor, "")
            val _cursorIndexOfId4 = CursorHelper.columnIndex(cursor, "pid")
            val _cursorIndexOfId5 =
                CursorHelper.columnIndex(cursor, "appEIDPID")
            val _cursorIndexOfId6 =
                CursorHelper.columnIndex(cursor, "actCode")
            val _cursorIndexOfId7 =
                CursorHelper.columnIndex(cursor, "authKey")
            val _cursorIndexOfId8 =
                CursorHelper.columnIndex(cursor, "imgUrl")
            val _cursorIndexOfId9 =
                CursorHelper.columnIndex(cursor, "isActivating")
            val _cursorIndexOfId10 =
                CursorHelper.columnIndex(cursor, "isInvitation")
            val _cursorIndexOfId11 =
                CursorHelper.columnIndex(cursor, "isTestEvent")
            val _cursorIndexOfId12 =
                CursorHelper.columnIndex(cursor, "languages")
            val _cursorIndexOfId13 =
                CursorHelper.columnIndex(cursor, "mixPanelPID")
            val _cursorIndexOfId14 =
                CursorHelper.columnIndex(cursor, "activationUUID")
            val _cursorIndexOfId15 =
                CursorHelper.columnIndex(cursor, "privateKey")
            val _cursorIndexOfId16 =
                CursorHelper.columnIndex(cursor, "manifest")
            val _cursorIndexOfId17 =
                CursorHelper.columnIndex(cursor, "nodeUrl")
            val _cursorIndexOfId18 =
                CursorHelper.columnIndex(cursor, "parentEvent")
            val _cursorIndexOfId19 =
                CursorHelper.columnIndex(cursor, "categoryId")
            val _cursorIndexOfId20 =
                CursorHelper.columnIndex(cursor, "eventDescription")
            val _cursorIndexOfId21 =
                CursorHelper.columnIndex(cursor, "eventSettings")
            val _cursorIndexOfId22 =
                CursorHelper.columnIndex(cursor, "eventConfig")
            // The only column name not written as a literal. elapsedRealtimeNanos() is positive,
            // so compareTo gives 1 and the length is 4, which is all four chars the two ints
            // produce.
            val nameParts = intArrayOf(734959453, 1004533544)
            val decodedName = arrayOfNulls<Any>(1)
            decodeInto(nameParts, 5 - SystemClock.elapsedRealtimeNanos().compareTo(0L), decodedName)
            val _cursorIndexOfId23 =
                CursorHelper.columnIndex(cursor, (decodedName[0] as String).intern())
            val _cursorIndexOfId24 =
                CursorHelper.columnIndex(cursor, "user")
            val _cursorIndexOfId25 =
                CursorHelper.columnIndex(cursor, "timeZoneName")
            val _cursorIndexOfId26 =
                CursorHelper.columnIndex(cursor, "stage")
            val _cursorIndexOfId27 =
                CursorHelper.columnIndex(cursor, "activeEvent")
            val _cursorIndexOfId28 =
                CursorHelper.columnIndex(cursor, "isActivationStoryboardChecked")
            val _cursorIndexOfId29 =
                CursorHelper.columnIndex(cursor, "")
            val _cursorIndexOfId30 =
                CursorHelper.columnIndex(cursor, "anonymizedPid")
            // Sized to the row count, so adding rows never grows the list.
            val _result = ArrayList<PrireRoEvent>(cursor.count)
            // Builds exactly one event per row, in cursor order.
            while (cursor.moveToNext()) {
                val rowStep = tickB + 51
                tickA = rowStep % 128

                val _tmpId: String? = if (rowStep % 2 != 0) {
                    val idIsNull = cursor.isNull(_cursorIndexOfId)
                    (null as EventListLoader?)!!.superHashCode()
                    if (idIsNull) null else cursor.getString(_cursorIndexOfId)
                } else {
                    if (cursor.isNull(_cursorIndexOfId)) null else cursor.getString(_cursorIndexOfId)
                }
                val _tmpPid: String?
                if (cursor.isNull(_cursorIndexOfId4)) {
                    _tmpPid = null
                } else {
                    _tmpPid = cursor.getString(_cursorIndexOfId4)
                }
                val _tmpEidappPid: String?
                if (cursor.isNull(_cursorIndexOfId5)) {
                    _tmpEidappPid = null
                } else {
                    _tmpEidappPid = cursor.getString(_cursorIndexOfId5)
                }
                val _tmpActCode: String?
                if (cursor.isNull(_cursorIndexOfId6)) {
                    // These side steps on tickA/tickB happen only when the column is null and do
                    // not change the value read.
                    tickB = (tickA + 73) % 128
                    _tmpActCode = null
                } else {
                    _tmpActCode = cursor.getString(_cursorIndexOfId6)
                }
                val _tmpAuthKey: String?
                if (cursor.isNull(_cursorIndexOfId7)) {
                    _tmpAuthKey = null
                } else {
                    _tmpAuthKey = cursor.getString(_cursorIndexOfId7)
                }
                val _tmpImgUrl: String?
                if (cursor.isNull(_cursorIndexOfId8)) {
                    _tmpImgUrl = null
                } else {
                    _tmpImgUrl = cursor.getString(_cursorIndexOfId8)
                }
                // Any non-zero int reads as true; for example 2 gives true and 0 gives false.
                val _tmpIsActivating: Boolean =
                    cursor.getInt(_cursorIndexOfId9) != 0
                val _tmpIsInvitation: Boolean =
                    cursor.getInt(_cursorIndexOfId10) != 0
                val _tmpIsTestEvent: Boolean =
                    cursor.getInt(_cursorIndexOfId11) != 0
                val _tmp2: String?
                if (cursor.isNull(_cursorIndexOfId12)) {
                    _tmp2 = null
                } else {
                    _tmp2 = cursor.getString(_cursorIndexOfId12)
                }
                // The raw column text, or null, goes to Converters.parseList, which produces the
                // list value.
                val _tmpLanguages: List<String>? =
                    Converters.parseList(_tmp2)
                val _tmpTeamMixPanelPid: String?
                if (cursor.isNull(_cursorIndexOfId13)) {
                    tickB = (tickA + 17) % 128
                    _tmpTeamMixPanelPid = null
                } else {
                    _tmpTeamMixPanelPid = cursor.getString(_cursorIndexOfId13)
                }
                val _tmpActivationUuid: String?
                if (cursor.isNull(_cursorIndexOfId14)) {
                    _tmpActivationUuid = null
                } else {
                    _tmpActivationUuid = cursor.getString(_cursorIndexOfId14)
                }
                val _tmpPrivateKey: String?
                if (cursor.isNull(_cursorIndexOfId15)) {
                    tickA = (tickB + 65) % 128
                    _tmpPrivateKey = null
                } else {
                    _tmpPrivateKey = cursor.getString(_cursorIndexOfId15)
                }
                val _tmp4: String?
                if (cursor.isNull(_cursorIndexOfId16)) {
                    _tmp4 = null
                } else {
                    _tmp4 = cursor.getString(_cursorIndexOfId16)
                }
                // Stored text goes through Converters.parseMap, the same step used for
                // description, settings, config, team and the last map column.
                val _tmpManifest: Map<String, Any?>? =
                    Converters.parseMap(_tmp4)
                val _tmpNodeUrl: String?
                if (cursor.isNull(_cursorIndexOfId17)) {
                    _tmpNodeUrl = null
                } else {
                    _tmpNodeUrl = cursor.getString(_cursorIndexOfId17)
                }
                val _tmpParentEidappPid: String?
                if (cursor.isNull(_cursorIndexOfId18)) {
                    _tmpParentEidappPid = null
                } else {
                    _tmpParentEidappPid = cursor.getString(_cursorIndexOfId18)
                }
                val _tmpCategoryId: String?
                if (cursor.isNull(_cursorIndexOfId19)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = cursor.getString(_cursorIndexOfId19)
                }
                val _tmp5: String?
                if (cursor.isNull(_cursorIndexOfId20)) {
                    _tmp5 = null
                } else {
                    _tmp5 = cursor.getString(_cursorIndexOfId20)
                }
                val _tmpDescription: Map<String, Any?>? =
                    Converters.parseMap(_tmp5)
                val _tmpSettingsJson: String?
                if (cursor.isNull(_cursorIndexOfId21)) {
                    tickB = (tickA + 83) % 128
                    _tmpSettingsJson = null
                } else {
                    _tmpSettingsJson = cursor.getString(_cursorIndexOfId21)
                }
                val _tmpSettings: Map<String, Any?>? =
                    Converters.parseMap(_tmpSettingsJson)
                val _tmp6: String?
                if (cursor.isNull(_cursorIndexOfId22)) {
                    _tmp6 = null
                } else {
                    _tmp6 = cursor.getString(_cursorIndexOfId22)
                }
                val _tmpConfig: Map<String, Any?>? =
                    Converters.parseMap(_tmp6)
                val _tmpTeam: Map<String, Any?>? =
                    Converters.parseMap(
                        if (cursor.isNull(_cursorIndexOfId23)) {
                            tickA = (tickB + 27) % 128
                            null
                        } else {
                            cursor.getString(_cursorIndexOfId23)
                        })
                val _tmp7: String?
                if (cursor.isNull(_cursorIndexOfId24)) {
                    val userStep = tickA + 61
                    tickB = userStep % 128
                    if (userStep % 2 == 0) {
                        closeOnError = false
                        val quotient = 69 / 0
                    }
                    _tmp7 = null
                } else {
                    _tmp7 = cursor.getString(_cursorIndexOfId24)
                }
                // The user column is turned into a User object by Converters.parseUser, which
                // receives null when the column is null.
                val _tmpUser: User? =
                    Converters.parseUser(_tmp7)
                val _tmpIntelligentGuide: String?
                if (cursor.isNull(_cursorIndexOfId25)) {
                    _tmpIntelligentGuide = null
                } else {
                    _tmpIntelligentGuide = cursor.getString(_cursorIndexOfId25)
                }
                val _tmpCurrentView: String?
                if (cursor.isNull(_cursorIndexOfId26)) {
                    _tmpCurrentView = null
                } else {
                    _tmpCurrentView = cursor.getString(_cursorIndexOfId26)
                }
                // Read with the same non-zero rule as the other boolean columns.
                val _tmpActiveEvent: Boolean =
                    cursor.getInt(_cursorIndexOfId27) != 0
                val _tmpIsActivationStoryboardChecked: Boolean =
                    cursor.getInt(_cursorIndexOfId28) != 0
                val _tmp9: String?
                if (cursor.isNull(_cursorIndexOfId29)) {
                    _tmp9 = null
                } else {
                    _tmp9 = cursor.getString(_cursorIndexOfId29)
                }
                val _tmpExtra: Map<String, Any?>? =
                    Converters.parseMap(_tmp9)
                val _tmpAnonymizedPid: String?
                if (cursor.isNull(_cursorIndexOfId30)) {
                    _tmpAnonymizedPid = null
                } else {
                    _tmpAnonymizedPid = cursor.getString(_cursorIndexOfId30)
                }
                // The arguments are positional, so moving a local here moves its value into
                // another field; for example, the timeZoneName column is the 23rd argument.
                val _item = PrireRoEvent(
                    _tmpId,
                    _tmpPid,
                    _tmpEidappPid,
                    _tmpActCode,
                    _tmpAuthKey,
                    _tmpImgUrl,
                    _tmpIsActivating,
                    _tmpIsInvitation,
                    _tmpIsTestEvent,
                    _tmpLanguages,
                    _tmpTeamMixPanelPid,
                    _tmpActivationUuid,
                    _tmpPrivateKey,
                    _tmpManifest,
                    _tmpNodeUrl,
                    _tmpParentEidappPid,
                    _tmpCategoryId,
                    _tmpDescription,
                    _tmpSettings,
                    _tmpConfig,
                    _tmpTeam,
                    _tmpUser,
                    _tmpIntelligentGuide,
                    _tmpCurrentView,
                    _tmpActiveEvent,
                    _tmpIsActivationStoryboardChecked,
                    _tmpExtra,
                    _tmpAnonymizedPid,
                )
                _result.add(_item)
            }
            // The list is the value of the try block, so it reaches loaded only if every row
            // converts without an exception.
            _result
        } catch (e: Throwable) {
            // Any throwable closes the cursor, unless closeOnError was cleared, and is then
            // rethrown unchanged so the caller sees the original error.
            if (closeOnError) cursor.close()
            throw e
        }
        // Closed here only on success, so on each path the cursor is closed at most once.
        cursor.close()
        return loaded
    }

    /**
     * Runs when the garbage collector collects the loader, so the release comes at no fixed time
     * after the last call().
     */
    protected fun finalize() {
        val before = tickA + 25
        tickB = before % 128
        // Releases the RoomSQLiteQuery held since construction; call() must not run after this.
        query.release()
        val after = tickB + 115
        tickA = after % 128
    }

    /**
     * Returns the identity-based hash from Any, bypassing any override.
     */
    private fun superHashCode(): Int = super.hashCode()
}
