/*
 * Loads the rows of a Room query into a list of PrireRoEvent objects and releases that query when
 * the callable is finalized. call() delegates to readEvents(), which runs the query on
 * detector.database, looks up every column index once, then converts each cursor row into one
 * event. Text columns with structure are handed to EventConverters, and integer flags become
 * booleans. One column name is built at run time by the companion's decodeString, which maps
 * characters through methods found by reflection. Companion counters are shared by all instances
 * and only the decoder's counters affect any output.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.util.getColumnIndex
import java.util.concurrent.Callable

/**
 * Owns the query passed as scroll: finalize() releases it, so the same query object must not be
 * handed to another callable or reused after this one is collected.
 */
internal class EventsCallable(
    private val detector: EventDaoImpl,
    private val scroll: androidx.room.RoomSQLiteQuery
) : Callable<Any?> {
    /**
     * Returns readEvents() unchanged; the counter updates before and after it change shared
     * companion state only and never alter the list.
     */
    override fun call(): List<PrireRoEvent> {
        // Both counters stay in 0..127 because every update reduces with % 128, e.g. flowStep 30
        // gives (30 + 103) % 128 = 5.
        val entry = flowStep + 103
        flowCounter = entry % 128
        val list = readEvents()
        val exit = flowStep + 39
        flowCounter = exit % 128
        return list
    }

    private fun readEvents(): List<PrireRoEvent> {
        // A null cancellation signal means the query cannot be cancelled midway, so it runs to
        // completion before rows are read.
        val cursor = detector.database.query(scroll, null)

        // use closes the cursor whether the loop finishes or a row throws, so a failed row never
        // leaks the cursor.
        cursor.use {
            val indexCode = getColumnIndex(cursor, "")
            val indexPushId = getColumnIndex(cursor, "pid")
            val indexEidPid = getColumnIndex(cursor, "appEIDPID")
            val indexActCode = getColumnIndex(cursor, "actCode")
            val indexAuthKey = getColumnIndex(cursor, "authKey")
            val indexImgUrl = getColumnIndex(cursor, "imgUrl")
            val indexIsActivating = getColumnIndex(cursor, "isActivating")
            val indexIsInvitation = getColumnIndex(cursor, "isInvitation")
            val indexTestEventMode = getColumnIndex(cursor, "isTestEvent")
            val indexLanguages = getColumnIndex(cursor, "languages")
            val indexMixPanelPid = getColumnIndex(cursor, "mixPanelPID")
            val indexActivationUuid = getColumnIndex(cursor, "activationUUID")
            val indexPrivateKey = getColumnIndex(cursor, "privateKey")
            val indexManifest = getColumnIndex(cursor, "manifest")
            val indexNodeUrl = getColumnIndex(cursor, "nodeUrl")
            val indexParentEvent = getColumnIndex(cursor, "parentEvent")
            val indexCategoryId = getColumnIndex(cursor, "categoryId")
            val indexEventDescription = getColumnIndex(cursor, "eventDescription")
            val indexEventSettings = getColumnIndex(cursor, "eventSettings")
            val indexEventConfig = getColumnIndex(cursor, "eventConfig")
            // decodeString writes its result into slot 0 of this one-element array instead of
            // returning it.
            val decodedName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (ViewConfiguration.getScrollDefaultDelay() shr 16) + 127, decodedName)
            // The cast assumes decodeString stored a String in slot 0; intern() returns the pooled
            // copy of that string, which is then used like the literal names around it.
            val indexEncodedColumn = getColumnIndex(cursor, (decodedName[0] as String).intern())
            val indexUserAsJson = getColumnIndex(cursor, "user")
            val indexTimeZoneName = getColumnIndex(cursor, "timeZoneName")
            val indexStage = getColumnIndex(cursor, "stage")
            val isActiveEvent = getColumnIndex(cursor, "activeEvent")
            val isActivationMessagesChecked = getColumnIndex(cursor, "isActivationStoryboardChecked")
            val urlsMeta = getColumnIndex(cursor, "")
            val anonymizedPid = getColumnIndex(cursor, "anonymizedPid")

            // Presizing to cursor.count avoids growing the list, since each row adds exactly one
            // event.
            val list = ArrayList<PrireRoEvent>(cursor.count)

            // moveToNext starts before the first row and returns false after the last, so an empty
            // result gives an empty list.
            while (cursor.moveToNext()) {
                // Each nullable text column is checked with isNull before getString so that SQL
                // NULL is kept as Kotlin null rather than read as a value.
                val code = if (cursor.isNull(indexCode)) null else cursor.getString(indexCode)
                val pushId = if (cursor.isNull(indexPushId)) null else cursor.getString(indexPushId)
                val appEidPid = if (cursor.isNull(indexEidPid)) null else cursor.getString(indexEidPid)
                val actCode = if (cursor.isNull(indexActCode)) null else cursor.getString(indexActCode)
                val authKey = if (cursor.isNull(indexAuthKey)) null else cursor.getString(indexAuthKey)
                val imgUrl: String?
                if (!cursor.isNull(indexImgUrl)) {
                    imgUrl = cursor.getString(indexImgUrl)
                } else {
                    // This branch only steps flowStep; imgUrl is null either way, and the counter
                    // has no effect on the event built.
                    val step = flowCounter + 113
                    flowStep = step % 128
                    imgUrl = null
                }
                // SQLite keeps booleans as integers: 0 becomes false and any other value becomes
                // true, so 1 and 2 both read as true.
                val isActivating = cursor.getInt(indexIsActivating) != 0
                val isInvitation: Boolean
                if (cursor.getInt(indexIsInvitation) != 0) {
                    val step = flowCounter + 3
                    flowStep = step % 128
                    isInvitation = true
                } else {
                    isInvitation = false
                }
                val isTestEvent = cursor.getInt(indexTestEventMode) != 0
                val languagesRaw: String?
                if (!cursor.isNull(indexLanguages)) {
                    languagesRaw = cursor.getString(indexLanguages)
                } else {
                    val step = flowStep + 27
                    flowCounter = step % 128
                    languagesRaw = null
                }

                // A NULL languages column still reaches the converter as null; its result goes to
                // the event without a null check.
                val languages = EventConverters.toStringList(languagesRaw)
                val mixPanelPid = if (cursor.isNull(indexMixPanelPid)) null else cursor.getString(indexMixPanelPid)
                val activationUuid = if (cursor.isNull(indexActivationUuid)) null else cursor.getString(indexActivationUuid)
                val privateKey = if (cursor.isNull(indexPrivateKey)) null else cursor.getString(indexPrivateKey)

                val manifestRaw: String?
                if (!cursor.isNull(indexManifest)) {
                    manifestRaw = cursor.getString(indexManifest)
                } else {
                    val step = flowCounter + 71
                    flowStep = step % 128
                    manifestRaw = null
                }
                // manifest, description, settings, config, the decoded column and urlsMeta all
                // follow the same two steps: read raw text or null, then convert it to a map.
                val manifest = EventConverters.toMap(manifestRaw)
                val nodeUrl = if (cursor.isNull(indexNodeUrl)) null else cursor.getString(indexNodeUrl)
                val parentEvent = if (cursor.isNull(indexParentEvent)) null else cursor.getString(indexParentEvent)
                val categoryId = if (cursor.isNull(indexCategoryId)) null else cursor.getString(indexCategoryId)

                val descriptionRaw = if (cursor.isNull(indexEventDescription)) null else cursor.getString(indexEventDescription)
                val eventDescription = EventConverters.toMap(descriptionRaw)
                val settingsRaw = if (cursor.isNull(indexEventSettings)) null else cursor.getString(indexEventSettings)
                val eventSettings = EventConverters.toMap(settingsRaw)
                val eventConfigRaw: String?
                if (!cursor.isNull(indexEventConfig)) {
                    eventConfigRaw = cursor.getString(indexEventConfig)
                } else {
                    val step = flowStep + 3
                    flowCounter = step % 128
                    eventConfigRaw = null
                }
                val eventConfig = EventConverters.toMap(eventConfigRaw)

                // This column's index came from the run-time name built by decodeString, so a
                // wrong decoded name changes which column is read here.
                val encodedColumnRaw = if (cursor.isNull(indexEncodedColumn)) null else cursor.getString(indexEncodedColumn)
                val encodedColumn = EventConverters.toMap(encodedColumnRaw)

                val userRaw = if (cursor.isNull(indexUserAsJson)) null else cursor.getString(indexUserAsJson)
                // user is the one column converted to a user object rather than a map or list.
                val user = EventConverters.toUser(userRaw)
                val timeZoneName = if (cursor.isNull(indexTimeZoneName)) null else cursor.getString(indexTimeZoneName)
                val stage = if (cursor.isNull(indexStage)) null else cursor.getString(indexStage)
                val activeEvent: Boolean
                // The branches are the reverse of the other flags, but the rule is the same: only
                // 0 gives false.
                if (cursor.getInt(isActiveEvent) == 0) {
                    activeEvent = false
                } else {
                    val step = flowCounter + 9
                    flowStep = step % 128
                    activeEvent = true
                }
                val activationMessagesChecked = cursor.getInt(isActivationMessagesChecked) != 0
                val urlsMetaRaw = if (cursor.isNull(urlsMeta)) null else cursor.getString(urlsMeta)
                val urlsMetaMap = EventConverters.toMap(urlsMetaRaw)
                val anonPid = if (cursor.isNull(anonymizedPid)) null else cursor.getString(anonymizedPid)

                // Every value unwrapped with !! must be non-null in each row; a single NULL there
                // throws, ends the loop, closes the cursor and returns no list at all. Arguments
                // follow the order of the PrireRoEvent constructor, so adding a column means
                // changing both the index lookup and this position.
                list.add(PrireRoEvent(
                    code!!,
                    pushId!!,
                    appEidPid!!,
                    actCode!!,
                    authKey!!,
                    imgUrl!!,
                    isActivating,
                    isInvitation,
                    isTestEvent,
                    languages,
                    mixPanelPid!!,
                    activationUuid!!,
                    privateKey!!,
                    manifest,
                    nodeUrl!!,
                    parentEvent!!,
                    categoryId!!,
                    eventDescription,
                    eventSettings,
                    eventConfig,
                    encodedColumn,
                    user,
                    timeZoneName!!,
                    stage!!,
                    activeEvent,
                    activationMessagesChecked,
                    urlsMetaMap,
                    anonPid!!
                ))
            }

            // The list keeps the cursor's row order, since rows are appended in the order
            // moveToNext visits them.
            return list
        }
    }

    /**
     * Runs when the garbage collector finalizes this callable, so when the query is released
     * depends on the collector and not on when call() finishes.
     */
    protected fun finalize() {
        val entry = flowStep + 113
        flowCounter = entry % 128
        // release() hands the RoomSQLiteQuery back to Room, so reading scroll after this point is
        // not allowed.
        scroll.release()
        val exit = flowStep + 63
        flowCounter = exit % 128
    }

    companion object {
        /**
         * Read byte by byte by decodeMethodName; methodNameSeed supplies, through its low bits,
         * the first two arguments of each call.
         */
        val methodNameData: ByteArray? = byteArrayOf()
        val methodNameSeed = 35

        // counters stepped by the string decoder
        private var decoderStep = 0
        private var decoderRound = 1

        // counters stepped on the branches of the query methods
        private var flowCounter = 0
        /**
         * Apart from being reduced modulo 128 and written back, these two values are not read by
         * any other code.
         */
        private var flowStep = 1

        /**
         * Picks the input of decodeString: bytes when true; otherwise chars when useCharInput is
         * true; otherwise the int codes.
         */
        private var useByteInput = true
        private var alphabet: CharArray? = charArrayOf()
        private var useCharInput = true
        /**
         * Passed through a reflective call to get offsetValue, which every decoded character is
         * shifted by.
         */
        private var charOffsetKey = -1414204130

        // Decodes an encoded string from one of the three inputs into out[0]
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, codes: IntArray?, shift: Int, out: Array<Any?>) {
            val state = DecodeState()
            var table = alphabet
            // When alphabet is set, each character is replaced by the Char that a reflectively
            // found static method returns for its code, and the mapped copy becomes the lookup
            // table.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                var i = 0
                while (i < length) {
                    val c = table[i]
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        // ClassResolver.resolve returns the class that holds the method; its three
                        // arguments are computed from platform calls at run time.
                        val target = ClassResolver.resolve(
                            3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            (54950 - TextUtils.getTrimmedLength("")).toChar(),
                            View.MeasureSpec.getSize(0) + 926
                        ) as Class<*>
                        // 35 and 0xf is 3 and 3 - 3 is 0, so decodeMethodName gets b = 3 and s =
                        // b1 = 0.
                        val b = (methodNameSeed and 0xf).toByte()
                        val b1 = (b - 3).toByte()
                        mappedChar = target.getMethod(decodeMethodName(b, b1.toShort(), b1), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[i] = mappedChar
                    i++
                    val step = decoderRound + 29
                    decoderStep = step % 128
                }
                table = mapped
            }
            val key = charOffsetKey
            val offsetValue: Int
            try {
                val args = arrayOf<Any?>(key)
                val target = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 3,
                    (-16722266 - Color.rgb(0, 0, 0)).toChar(),
                    926 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>
                // 35 and 0xe is 2 and 2 - 2 is 0, so this name also comes from an s of 0.
                val b = (methodNameSeed and 0xe).toByte()
                val b1 = (b - 2).toByte()
                offsetValue = target.getMethod(decodeMethodName(b, b1.toShort(), b1), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Only one input array is read per call; the others may be null, and the !! on the
            // chosen one throws if it is missing.
            if (useByteInput) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                val entry = decoderStep + 89
                decoderRound = entry % 128
                // Neither this loop nor the char loop increments state.index itself; the loop ends
                // only when state.index reaches state.length, and state is passed into the
                // reflective call made for each character.
                while (state.index < state.length) {
                    val step = decoderStep + 41
                    decoderRound = step % 128
                    // The branch depends on the parity of decoderStep + 41, so the shared counter
                    // history decides which formula decodes each byte.
                    if (step % 2 == 0) {
                        result[state.index] =
                            (table!![bytes[(state.length shl 1) shr state.index] / shift].code ushr offsetValue).toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val target = ClassResolver.resolve(
                                18 - TextUtils.indexOf("", '0'),
                                (54945 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                                598 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            target.getMethod(decodeMethodName(b, b1.toShort(), b1), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    } else {
                        // This branch reads the bytes from last to first, adds shift to form the
                        // table index, and subtracts offsetValue from the char code.
                        result[state.index] =
                            (table!![bytes[state.length - 1 - state.index] + shift].code - offsetValue).toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val target = ClassResolver.resolve(
                                19 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 54946).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 597
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            target.getMethod(decodeMethodName(b, b1.toShort(), b1), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                }
                out[0] = String(result)
                return
            }
            // Char input is also read back to front, but shift is subtracted from the char code to
            // give the table index.
            if (useCharInput) {
                val entry = decoderRound + 109
                decoderStep = entry % 128
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    val step = decoderRound + 61
                    decoderStep = step % 128
                    result[state.index] =
                        (table!![chars[state.length - 1 - state.index].code - shift].code - offsetValue).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val target = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19,
                            (54944 - TextUtils.lastIndexOf("", '0')).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 597
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        target.getMethod(decodeMethodName(b, b1.toShort(), b1), Any::class.java, Any::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                out[0] = String(result)
                return
            }
            // Int-code input is the only path that advances state.index here and makes no
            // reflective call, so its loop ends after exactly codes.size steps.
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            // As in the char path, codes[length - 1 - index] - shift is the table position and
            // offsetValue is subtracted from the char found there.
            while (state.index < state.length) {
                result[state.index] =
                    (table!![codes[state.length - 1 - state.index] - shift].code - offsetValue).toChar()
                state.index++
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from methodNameData
        private fun decodeMethodName(b: Byte, s: Short, b1: Byte): String {
            // pos is where reading of methodNameData starts: with b1 = 0 it starts at 4, and each
            // later byte comes from the next position.
            var pos = b1 * 4 + 4
            // With s = 0, size is 1 and last is 0, so the loop stores one byte and returns before
            // reading data; a larger s would need a larger array.
            val size = 1 - s * 4
            val data = methodNameData
            var value = 72 - b
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            // When methodNameData is null the start value is negated and pos is added to it;
            // reaching the loop with more than one byte to write would then throw on data!!.
            if (data == null) {
                value = -value + pos++
                index = 0
            } else {
                index = 0
            }
            // Each step writes the current value, then subtracts the next data byte from it, so
            // every output byte depends on all the bytes read before it.
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte 0..255 to the char with the same code, so the
                    // returned string has one char per byte written.
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = data!![pos]
                index++
                pos++
                value = -next + value
            }
        }
    }
}
