/*
 * Holds the bottom bar's state: the item list published through navItems, badge show and remove
 * events through badgeEvents, and, in the companion, the selected tab id and per-tab destinations
 * shared by every instance. setSource stores the loader and registers reloadReceiver on the
 * source's reload triggers; each broadcast unregisters the current items from reload and asks the
 * loader to reload. Raw source data flows through toNavigationItems, mapItems and bindItems, which
 * convert each entry, number it and hand it this model for badge callbacks that reloadBadge turns
 * into events. onCleared runs a reflective counter check before it unregisters the receiver and
 * the items.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.vibaa17.R
import common.ActionDispatcher
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.utils.ObjectMapperFactory
import o.LogFacade
import androidx.lifecycle.ViewModel
import androidx.core.util.Pair
import o.DownloadResult
import o.IntArrayHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ReflectionHelper
import o.DependencyContainer
import app.SingleEventLiveData
import o.UploadWorker

/**
 * The same hub is used for registering in setSource and unregistering in onCleared, so both calls
 * reach the one manager passed here or the DependencyContainer default.
 */
class BottomNavigationViewModel(
    private val hub: LocalBroadcastManager = DependencyContainer.broadcastManager
) : ViewModel(),
    BottomNavItem.OnBottomNavigationItemReload {

    /**
     * Companion state lives for the whole process and is shared by all instances, so it outlasts
     * any single ViewModel.
     */
    companion object {
        /**
         * onCleared reads this array at indexes 9 and 17 for its keys, and decodeName walks it as
         * a list of byte deltas.
         */
        @JvmField
        val encodedBytes = byteArrayOf()

        @JvmField
        val encodedSeed = 212

        /**
         * Both are set once by readKeys from the companion init and are only read by decodeString,
         * which unmasks them before use.
         */
        private var cipherTable: CharArray? = null
        private var cipherKey: Char = '\u0000'

        var selectedTabId: Int = R.id.fragment_home
        /**
         * currentDirections returns this same map, not a copy, so edits made by callers change the
         * shared state directly.
         */
        val tabDirections: HashMap<Int, NavDirectionsType> =
            hashMapOf()

        /**
         * Maps bar positions 0 to 4 to fragment ids; key 0 is always present, so getValue in
         * defaultTabId cannot throw.
         */
        val tabIds = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        /**
         * Each action gets "_tab_id" set to the item's position before it is dispatched, so
         * handlers see the tab; for example, an item at position 2 dispatches every action with
         * "_tab_id" = "2".
         */
        @JvmStatic
        fun addTabIdToActions(item: BottomNavItem) {
            item.actions.forEach { action ->
                PrireRoFunction.addParam(action, Pair("_tab_id", item.position.toString()))
                // The cast to Map<String?, Any> is unchecked and only fails if the dispatcher uses
                // the map as that type.
                ActionDispatcher.dispatch(action as Map<String?, Any>)
            }
        }

        @JvmStatic
        fun selectTab(tabId: Int) {
            // Only records the id; this call does not navigate.
            selectedTabId = tabId
        }

        @JvmStatic
        fun defaultTabId(): Int = tabIds.getValue(0)

        // The tabs' destinations as presentnav changed them, kept in the activity's saved state.
        @JvmStatic
        fun currentDirections(): HashMap<Int, NavDirectionsType> = tabDirections

        private fun readKeys() {
            cipherTable = charArrayOf()
            cipherKey = '\u85f3'
        }

        init {
            readKeys()
        }

        // Decodes a pair-ciphered name and stores it in out[0].
        private fun decodeString(shift: Byte, input: CharArray, length: Int, out: Array<Any?>) {
            // A fresh scratch holder for the loop index and the current pair, so separate calls
            // share no state.
            val state = UploadWorker()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                // Each table char is XORed with the 64-bit constant and then cut to Int and Char,
                // so only its low 16 bits take effect.
                for (index in 0 until size) {
                    decoded[index] = (table[index].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
                }
                table = decoded
            }
            val key = (0xb6358605ed2185f6uL.toLong() xor cipherKey.code.toLong()).toInt().toChar().code
            val output = CharArray(length)
            val pairedLength: Int
            // With an odd length, the last char belongs to no pair and is only shifted down; for
            // example, length 5 pairs (0,1) and (2,3) and shifts char 4.
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (input[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // Equal chars in a pair skip the table and are each shifted down by shift.
                    if (state.first == state.second) {
                        output[state.index] = (state.first.code - shift).toChar()
                        output[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Each char code is split into a row and a column of a key-by-key grid.
                        state.firstRow = state.first.code / key
                        state.firstColumn = state.first.code % key
                        state.secondRow = state.second.code / key
                        state.secondColumn = state.second.code % key
                        if (state.firstColumn == state.secondColumn) {
                            // Same column: both rows step back one, wrapping; adding key - 1
                            // before the modulo keeps the value non-negative, e.g. with key 6, row
                            // 0 becomes 5.
                            state.firstRow = (state.firstRow + key - 1) % key
                            state.secondRow = (state.secondRow + key - 1) % key
                            val firstIndex = state.firstRow * key + state.firstColumn
                            val secondIndex = state.secondRow * key + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: both columns step back one with the same wrap.
                            state.firstColumn = (state.firstColumn + key - 1) % key
                            state.secondColumn = (state.secondColumn + key - 1) % key
                            val firstIndex = state.firstRow * key + state.firstColumn
                            val secondIndex = state.secondRow * key + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else {
                            // Different row and column: each char takes the other's column in its
                            // own row.
                            val firstIndex = state.firstRow * key + state.secondColumn
                            val secondIndex = state.secondRow * key + state.firstColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            for (index in 0 until length) {
                // This XOR applies to every output char, including shifted pairs and the odd last
                // char.
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            // The result comes back through out[0], so callers pass a one-element array and cast
            // its entry to String.
            out[0] = String(output)
        }

        // Builds a name from the running sums of encodedBytes.
        private fun decodeName(count: Int, start: Short, offset: Byte): String {
            // Length is 28 - count * 24: count 0 gives 28 and count 1 gives 4, while count 2 or
            // more gives a negative size, which ByteArray rejects.
            val length = 28 - count * 24
            var index = offset + 4
            val source = encodedBytes
            // The first output byte is start * 32 + 82, cut to a byte when stored.
            var value = start * 32 + 82
            val result = ByteArray(length)
            var position: Int
            if (source == null) {
                position = 0
                value = length + index
            } else {
                position = 0
            }
            // Each pass stores the running value, then adds the next source byte; index is bumped
            // before the read, so the first delta is source[offset + 5], and a length of 4 reads
            // three deltas.
            while (true) {
                val next = position + 1
                index++
                result[position] = value.toByte()
                if (next == length) {
                    // This String constructor turns each byte into a char with high byte 0, so
                    // negative bytes become chars 128 to 255.
                    return java.lang.String(result, 0) as String
                }
                val delta = source[index]
                position = next
                value = delta + value
            }
        }
    }

    var selectedPosition: Int = 0

    /**
     * unregisterAllItems reads this value, so the list last published here is the one later
     * detached from reload.
     */
    val navItems = DownloadResult<List<BottomNavItem>>()

    val signalEvent = SingleEventLiveData<Void>()

    fun unregisterAllItems() {
        // Before anything is published, orEmpty makes this a no-op.
        navItems.value.orEmpty().forEach { it.unregisterItemReload() }
    }

    /**
     * The given items are changed in place and the same list is returned; position equals list
     * index, and initBadge receives this model as the item's reload listener.
     */
    fun bindItems(items: List<BottomNavItem>): List<BottomNavItem> {
        items.forEachIndexed { index, item ->
            item.initBadge(this)
            item.position = index
        }
        return items
    }

    var badgeEvents = DownloadResult<BadgeEvent>()
    /**
     * Only reloadReceiver reads this, and the receiver is registered only in setSource after the
     * assignment, so a broadcast cannot reach it unset.
     */
    lateinit var sourceLoader: SourceLoader
        private set

    // The bar's items come from its navigation_bar_nav doc's data source, reloaded on its triggers.
    fun setSource(loader: SourceLoader) {
        sourceLoader = loader
        // The filter is built from the triggers of this loader's data source, so only those
        // broadcasts start a reload.
        hub.registerReceiver(reloadReceiver, AppReloadFilter(loader.dataSource.reloadTriggers))
    }

    // Each raw item of the source becomes a bar item with its position and badge.
    fun mapItems(items: List<*>): List<BottomNavItem> =
        bindItems(items.map { ObjectMapperFactory.getObjectMapper().convertValue(it, BottomNavItem::class.java) })

    /**
     * Null or non-list data yields an empty list instead of a cast failure.
     */
    fun toNavigationItems(data: Any?): List<BottomNavItem> = mapItems(data as? List<*> ?: emptyList<Any>())

    fun setNavigationItems(items: List<BottomNavItem>) {
        // Publishing replaces the list seen both by observers and by unregisterAllItems.
        navItems.publish(items)
    }

    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogFacade.log("update received")
            // The old items are detached before the reload, so the reload callbacks of a stale
            // list do not outlive it.
            unregisterAllItems()
            sourceLoader.reload(false)
        }

    }

    // Reads the stored counter pair, refreshing it and its timestamp once expired; a mismatch crashes.
    override fun onCleared() {
        val counters: Array<Any?>
        // Any exception in the reflective lookups becomes a bare RuntimeException, so the original
        // cause is not kept.
        val stale = try {
            val holderIndex = Color.argb(0, 0, 0, 0) + 3
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val holderClass = ReflectionHelper.resolve(
                holderIndex,
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                (Process.myPid() shr 22) + 131
            ) as Class<*>
            val stampKey = (-encodedBytes[17]).toByte()
            val stamp = holderClass.getField(decodeName(stampKey.toInt(), stampKey.toShort(), encodedBytes[17]))
                .getLong(null)
            // A stamp of -1 counts as never set and forces a refresh.
            if (stamp == -1L) {
                true
            } else {
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                val clockShift = (31 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toByte()
                val clockChars = charArrayOf()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val clockLength = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 21
                val clockName = arrayOfNulls<Any>(1)
                decodeString(clockShift, clockChars, clockLength, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val methodShift = (ImageFormat.getBitsPerPixel(0) + 9).toByte()
                val methodChars = charArrayOf()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val methodLength = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 14
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodShift, methodChars, methodLength, methodName)
                // The pair is stale once the value from the reflectively named clock method
                // exceeds the stored stamp by more than 2042.
                stamp + 2042L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // When not stale, the counter pair already stored on the holder's field is reused.
        if (!stale) {
            val holderIndex = 3 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val holderChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holderClass = ReflectionHelper.resolve(
                holderIndex,
                holderChar,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 131
            ) as Class<*>
            val bytes = encodedBytes
            val countersKey = (bytes[17] + 1).toByte()
            counters = holderClass.getField(decodeName(countersKey.toInt(), countersKey.toShort(), bytes[9]))
                .get(null) as Array<Any?>
        } else {
            val counterSource: Any? = try {
                val sourceIndex = 26 - Color.alpha(0)
                val sourceChar = (31797 - Color.alpha(0)).toChar()
                val group = ExpandableListView.getPackedPositionForGroup(0)
                (ReflectionHelper.resolve(
                    sourceIndex,
                    sourceChar,
                    (if (group < 0L) -1 else if (group == 0L) 0 else 1) + 206
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown when present to
                // surface the underlying error.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The expected count comes from a static method called with counterSource as its only
            // argument.
            val expectedCount: Int = try {
                val args = arrayOf<Any?>(counterSource)
                val countClass = ReflectionHelper.resolve(
                    TextUtils.getOffsetBefore("", 0) + 3,
                    Color.argb(0, 0, 0, 0).toChar(),
                    131 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>
                val countKey = (encodedBytes[17] + 1).toByte()
                countClass.getMethod(
                    decodeName(countKey.toInt(), countKey.toShort(), encodedBytes[9]),
                    ReflectionHelper.resolve(
                        8 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        134 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A fresh pair holds actual 0 at index 0 and the expected count at index 1, and it is
            // stored in the same field the non-stale branch reads.
            counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = expectedCount
            val holderClass = ReflectionHelper.resolve(
                View.MeasureSpec.getMode(0) + 3,
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 131
            ) as Class<*>
            val bytes = encodedBytes
            val countersKey = (bytes[17] + 1).toByte()
            holderClass.getField(decodeName(countersKey.toInt(), countersKey.toShort(), bytes[9])).set(null, counters)
            // The current clock value is read after the counters are stored and becomes the new
            // stamp, so the pair is reused until it expires again.
            val now: Long = try {
                val clockShift = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32).toByte()
                val clockChars = charArrayOf()
                val complexValue = TypedValue.complexToFloat(0)
                val clockLength = 22 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
                val clockName = arrayOfNulls<Any>(1)
                decodeString(clockShift, clockChars, clockLength, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val methodShift = (8 - View.combineMeasuredStates(0, 0)).toByte()
                val methodChars = charArrayOf()
                val methodLength = 15 - (ViewConfiguration.getEdgeSlop() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodShift, methodChars, methodLength, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ReflectionHelper.resolve(
                (Process.myPid() shr 22) + 3,
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 132
            ) as Class<*>
            val stampBytes = encodedBytes
            val stampKey = (-stampBytes[17]).toByte()
            stampClass.getField(decodeName(stampKey.toInt(), stampKey.toShort(), stampBytes[17])).set(null, now)
        }
        val expected = (counters[1] as IntArray)[0]
        val actual = (counters[0] as IntArray)[0]
        // Right after a refresh, actual is 0, so this branch runs whenever the expected count is
        // nonzero.
        if (actual != expected) {
            IntArrayHolder(actual, expected, 4096)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // The receiver and the items are released only when the counts match, and unregistering
        // the receiver stops reload broadcasts from reaching a cleared model.
        super.onCleared()
        hub.unregisterReceiver(reloadReceiver)
        unregisterAllItems()
    }

    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        // A count of 0 or less removes the badge unless empty badges are shown; for example, value
        // 0 with displayEmptyBadge true shows a badge with 0, while value -1 with false removes
        // it.
        if (value <= 0 && !displayEmptyBadge) {
            badgeEvents.publish(BadgeEvent(BadgeEvent.Event.Remove, position))
        } else {
            badgeEvents.publish(BadgeEvent(BadgeEvent.Event.Show, position, value))
        }
    }
    data class BadgeEvent(val event: Event, val position: Int, val value: Int) {
        /**
         * Remove events use this constructor, which carries a value of 0.
         */
        constructor(event: Event, position: Int) : this(event, position, 0)

        enum class Event {
            Show, Remove
        }
    }
}
