/*
 * Maps navigation strings to a destination resource id and a fragment class, with UNKNOWN as the
 * fallback. find scans the entries in declaration order and matches its second argument against
 * each entry's string. For the first match, it may return ComposeBlocksNav instead when its first
 * argument is one of three strings built by decode on each call and compose is enabled in the app
 * settings. decode builds those strings char by char through reflectively loaded steps that share
 * one DecodeState, and methodName supplies the names of those steps.
 */
package com.prirero.android

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.vibaa17.R
import kotlin.jvm.JvmStatic
import common.AppConfigHolder
import o.DecodeState
import o.ReflectionHelper

/**
 * navString is not unique across entries, so a lookup by string returns whichever entry is
 * declared first.
 */
enum class NavDirectionsType(
        val navString: String,
        val fragmentDestination: Int,
        val fragmentClass: Class<*>,
        val fragmentName: String) {
    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * Shares its string with BetterBlocksNav, which is declared just above, so a string match in
     * find always lands on BetterBlocksNav; this entry comes back only through the compose branch.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    /**
     * UNKNOWN also has an empty string, so find with an empty second argument returns WebViewNav,
     * because it is declared first.
     */
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),

    // Default
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    // Uses the fragment class name as the fragment name
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<*>):
            this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    fun navigationName(): String {
        return navString
    }

    /** The section of the app's texts that this type's screens are worded from. */
    @JvmField
    val i18nKey: String = navString

    companion object {
        // Seed bytes for the names of the reflectively invoked decoding steps
        private val methodNameBytes = byteArrayOf()
        /**
         * Passed as the second argument to the reflective per-char keyed step in decode.
         */
        private val decodeKey = -1862410496

        /**
         * The two arguments do different jobs: the second selects the entry, and the first only
         * decides whether ComposeBlocksNav replaces it. For example, with compose enabled, find(x,
         * "blocks_nav") returns ComposeBlocksNav when x is a candidate and BlocksNav otherwise.
         */
        @JvmStatic fun find(navString: String, fragment: String): NavDirectionsType {
            NavDirectionsType.values().forEach { navDirection ->
                if (navDirection.navString == fragment) {

                    // Rebuilt on every call that finds a match, so each matching lookup pays for
                    // three decode runs and their reflective calls.
                    val composeCandidates = listOf(
                            decode(13 - (ViewConfiguration.getTouchSlop() shr 8), charArrayOf(),
                                    3 + ExpandableListView.getPackedPositionGroup(0L),
                                    SystemClock.elapsedRealtime().compareTo(0L) + 126, true).intern(),
                            decode(Drawable.resolveOpacity(0, 0) + 8, charArrayOf(),
                                    7 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                    127 - TypedValue.complexToFraction(0, 0f, 0f).let {
                                        // Collapses the float to its sign, -1, 0 or 1, before
                                        // subtracting it.
                                        if (it > 0f) 1 else if (it == 0f) 0 else -1
                                    }, false).intern(),
                            decode((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 8, charArrayOf(),
                                    View.MeasureSpec.getMode(0) + 2,
                                    133 - Drawable.resolveOpacity(0, 0), false).intern())

                    // The || short-circuits, so the settings are read only when the first argument
                    // is one of the candidates.
                    if (navString !in composeCandidates
                            || !AppConfigHolder.settings.value.isComposeEnabled()) {
                        return navDirection
                    } else {
                        return ComposeBlocksNav
                    }
                }
            }

            // Reached when no entry's string equals the second argument.
            return UNKNOWN
        }

        // Shifts each char by the offset, maps it through the reflective key step, then rotates and optionally reverses the result
        private fun decode(length: Int, chars: CharArray, rotation: Int, offset: Int, reverse: Boolean): String {
            // One DecodeState carries the index, the current char and the rotation, and the
            // reflective steps receive it as both of their arguments.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this loop body advances state.index, so the loop ends only if the
            // reflective step below moves it on.
            while (state.index < length) {
                state.current = chars[state.index]
                // The offset is added to the char code first, and the keyed step then replaces
                // that value using decodeKey.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val keyed = try {
                    val keyClass = ReflectionHelper.loadClass(
                            29 - TextUtils.lastIndexOf("", '0'),
                            (PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 15431).toChar(),
                            804 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
                    keyClass.getMethod(methodName(0, 0, -1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, result[position].code, decodeKey) as Char
                } catch (e: Throwable) {
                    // Reflective invocation wraps whatever the target throws, so the cause is
                    // rethrown when present to surface the step's own failure instead of the
                    // wrapper.
                    throw e.cause ?: e
                }
                result[position] = keyed
                try {
                    val stepClass = ReflectionHelper.loadClass(
                            3 - Gravity.getAbsoluteGravity(0, 0),
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 12284).toChar(),
                            453 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
                    stepClass.getMethod(methodName(0, 1, -1), Any::class.java, Any::class.java)
                            .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: for "abcde" with rotation 2, "cde" moves to the
            // front and "ab" to the end, giving "cdeab". A rotation above length makes arraycopy
            // throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                // The snapshot is needed because both copies write into result while reading from
                // the original order.
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reverses the possibly rotated chars, so "cdeab" becomes "baedc"; as in the first
            // loop, the index advances only through the reflective step.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val stepClass = ReflectionHelper.loadClass(
                                ExpandableListView.getPackedPositionGroup(0L) + 3,
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 12284).toChar(),
                                453 - View.resolveSize(0, 0)) as Class<*>
                        stepClass.getMethod(methodName(0, 1, -1), Any::class.java, Any::class.java)
                                .invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            return String(result)
        }

        // Builds a method name byte by byte as running sums over the seed bytes
        private fun methodName(lengthSeed: Int, first: Byte, start: Byte): String {
            // For a lengthSeed of n the name has 2n+1 bytes. Byte k is the starting value plus the
            // table bytes at indices start+5 through start+4+k, and each sum wraps to a byte.
            val size = lengthSeed * 2 + 1
            val table = methodNameBytes
            var position = start + 4
            var value = 67 - first * 2
            val name = ByteArray(size)
            val last = size - 1
            var i = 0
            if (table == null) {
                value = last + position
            }
            while (true) {
                position++
                name[i] = value.toByte()
                // With a lengthSeed of 0, as in every call from decode, the single byte is
                // returned before any table entry is read.
                if (i == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name keeps one char
                    // per byte.
                    return String(name, Charsets.ISO_8859_1)
                }
                val next = table[position]
                i++
                value = next + value
            }
        }
    }
}
