/*
 * Handles a navigation request by working out a nav id from the function's parameters, merging the
 * configured nav document for that id with the parameters, converting the merged map into a NavDoc
 * and opening the screen for its type. execute compares the id with two strings that decodeInto
 * builds from the companion tables, and on a match first pops the back stack to the home fragment.
 * loadNavDocument then picks a PDF loader, a player activity, a paginated list or the generic
 * directions from getNavDirections. The companion object holds the tables and integer keys that
 * decodeInto and decodeString read, and decodeInto calls helper methods that it looks up by
 * reflection through ReflectionHelper.
 */
package com.prirero.android.functions

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import internal.CrashReporter
import o.DecodeState
import common.ErrorLogger
import common.ActivityIntents
import common.NavConfig
import o.LoggingWriter
import o.ReflectionHelper
import o.PrireRoUri
import java.util.HashMap

/**
 * Open class whose open methods each cover one step, so a subclass can replace any single step of
 * the navigation flow.
 */
open class OpenNavFunction : UIPrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val navConfig = NavConfig.instance
        val parameters = parameters
        // When nav_id is missing or empty, the id falls back to the parameter stored under the
        // empty key.
        var navId = parameters["nav_id"] as String?

        if (TextUtils.isEmpty(navId)) {
            navId = (parameters[""] as String?)
        }

        val navMap = navConfig.navMaps()

        // An empty id still reaches the crash key here; only null is skipped.
        if (navId != null) {
            CrashReporter.getInstance().setCustomKey("NavDoc", navId)
        }

        // Without an id there is no config lookup, and the raw parameters go straight to
        // loadNavDocument.
        if (!TextUtils.isEmpty(navId)) {
            // One-slot array used as an out parameter, which decodeInto fills with the built
            // string.
            val firstId = arrayOfNulls<Any>(1)
            decodeInto(
                ((android.os.Process.getThreadPriority(0) + 20 shr 6) - 21).toShort(),
                TextUtils.indexOf("", "", 0, 0) + 1293195247,
                (MotionEvent.axisFromString("") + 1).toByte(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 22,
                android.os.Process.getGidForName("") - 1329101783,
                firstId
            )
            // Kotlin == on strings compares content, so intern does not change the outcome of the
            // match.
            var navIdMatches = (firstId[0] as String).intern() == navId
            // The second string is built and compared only when the first one did not match.
            if (!navIdMatches) {
                // Both values are zero for these arguments, so the sign tests below take their
                // middle branch.
                val length = PointF.length(0.0f, 0.0f)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val secondId = arrayOfNulls<Any>(1)
                decodeInto(
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 87).toShort(),
                    TextUtils.lastIndexOf("", '0', 0) + 1293195256,
                    KeyEvent.keyCodeFromString("").toByte(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) - 23,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) - 1329101784,
                    secondId
                )
                navIdMatches = (secondId[0] as String).intern() == navId
            }
            // On a match the stack is popped back to fragment_home, keeping home, before the
            // document loads. The boolean result is ignored.
            if (navIdMatches) {
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.popBackStack(R.id.fragment_home, false, false)) {
                    // the public popBackStack has already dispatched the destination change
                }
            }

            // The configured entry is copied into a new map, so the shared nav map is not changed
            // by the merge that follows.
            val navDoc: HashMap<String, Any?> =
                if (navMap[navId] == null) HashMap()
                else HashMap<String, Any?>().also { navDoc1 ->
                    navMap[navId]?.also { said ->
                        navDoc1.putAll(said)
                    }
                }
            // Parameters overwrite configured keys, e.g. config {title: A} plus parameters {title:
            // B} gives title B.
            navDoc.putAll(parameters)
            loadNavDocument(fragment, navDoc)
        } else {
            loadNavDocument(fragment, parameters)
        }
    }

    open fun loadNavDocument(fragment: Fragment, navDoc: Map<String, Any?>) {
        // Jackson convertValue throws IllegalArgumentException if the map cannot become a NavDoc.
        // The casts below assume it produced the matching subtype.
        val navDocument = ObjectMapperFactory.getObjectMapper().convertValue<NavDoc>(navDoc, NavDoc::class.java)
        // Dispatches on the ordinal of the document's navigation directions type
        when (navDocument.navDirectionsType.ordinal) {
            // Ordinal 15 is handled as a DocumentNavDoc and opened in the PDF loading screen.
            15 -> showPdfFragment(fragment, navDocument as DocumentNavDoc)
            14 -> {
                navDocument as WebViewNavDoc
                // For ordinal 14, a live stream id wins over remoteDs. A document with neither
                // falls through to the generic directions.
                if (navDocument.liveStreamId != null) {
                    openVirtualSession(fragment, navDocument)
                } else {
                    if (navDocument.remoteDs != null) {
                        openPaginatedListFragment(fragment, navDocument)
                    } else {
                        addTopFragment(
                            fragment,
                            getNavDirections(navDocument, mUri.isHomeMenu)
                        )
                    }
                }
            }
            // Ordinal 6 applies the same remoteDs check but never opens a live session.
            6 -> {
                if (navDocument.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDocument)
                } else {
                    addTopFragment(
                        fragment,
                        getNavDirections(navDocument, mUri.isHomeMenu)
                    )
                }
            }
            else -> addTopFragment(
                fragment,
                getNavDirections(navDocument, mUri.isHomeMenu)
            )
        }
    }

    /**
     * Wraps the document in LoggingWriter.DocArgs and casts it to NavDirections. The home-menu
     * flag passed to DocArgs is read from mUri.
     */
    open fun getNavDirections(navDocument: NavDoc, isHomeMenu: Boolean): NavDirections {
        return LoggingWriter.DocArgs(navDocument, mUri.isHomeMenu, true) as NavDirections
    }

    open fun showPdfFragment(fragment: Fragment, navDocument: DocumentNavDoc) {
        // The bundle is built once, and the anonymous directions return that same instance each
        // time arguments is read.
        val bundle = LoadPdfFragment.newBundleWithNavDoc(navDocument)
        addTopFragment(
            fragment,
            object : NavDirections {
                override val arguments: Bundle
                    get() = bundle

                override val actionId: Int
                    get() = R.id.fragment_pdf_loading
            })
    }

    /**
     * Forwards to ErrorLogger with the throwable first and the message second.
     */
    open fun logError(msg: String?, t: Throwable?) {
        ErrorLogger.logError(t, msg)
    }

    /**
     * Stores the URI through the superclass setter, which is where mUri is read from by the
     * methods above.
     */
    open fun setPrireRoUri(prireRoUri: PrireRoUri?) {
        super.setUri(prireRoUri)
    }

    open fun openVirtualSession(fragment: Fragment, navDocument: WebViewNavDoc) {
        // requireActivity sits outside the try, so a detached fragment throws
        // IllegalStateException to the caller instead of having it logged.
        val context: Context = fragment.requireActivity()
        // Any exception from building the player intent or from startActivity is logged and then
        // dropped.
        try {
            context.startActivity(ActivityIntents.playerIntent(context, navDocument, navDocument.liveStreamId))
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDocument: NavDoc) {
        // Same pattern as the PDF screen, using the paginated list bundle and the
        // to_fragment_paginated_list action.
        val bundle = PaginatedListNavFrg.bundleFromNavDoc(navDocument)
        addTopFragment(
            fragment,
            object : NavDirections {
                override val arguments: Bundle
                    get() = bundle

                override val actionId: Int
                    get() = R.id.to_fragment_paginated_list
            })
    }

    companion object {
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        const val bytesOffset: Int = 172
        /**
         * Nullable byte table. When it is null, decodeInto reads encodedShorts instead.
         */
        private var encodedData: ByteArray? = byteArrayOf()
        /**
         * keyOffset, keySeed and keyShift are integer keys that decodeInto XORs with a fixed
         * 64-bit constant or passes to the reflective helpers.
         */
        private var keyOffset: Int = 1654795608
        private var keySeed: Int = -800504490
        /**
         * Short table, read only on the paths where encodedData is null.
         */
        private var encodedShorts: ShortArray? = null
        private var keyShift: Int = -1619969777

        // Builds a short method name from the encoded byte table
        private fun decodeString(count: Byte, position: Byte, offset: Short): String {
            // With count 0, which every call here passes, the result array has one slot, so the
            // loop stores the starting key byte and returns without reading the table.
            var keyIndex: Int = offset + 104
            var secondKeyIndex: Int = position + 4
            val resultArray = ByteArray(1 - count * 2)
            val lastIndex = resultArray.size - 1
            val encodedArray: ByteArray? = encodedBytes
            var resultIndex: Int
            if (encodedArray == null) {
                resultIndex = 0
                keyIndex = secondKeyIndex + -keyIndex
            } else {
                resultIndex = 0
            }
            while (true) {
                secondKeyIndex += 1
                resultArray[resultIndex] = keyIndex.toByte()
                val nextIndex = resultIndex + 1
                // The return happens right after the last slot is written. ISO_8859_1 maps each
                // byte to exactly one char.
                if (resultIndex == lastIndex) {
                    return String(resultArray, Charsets.ISO_8859_1)
                }
                val encoded = encodedArray!![secondKeyIndex]
                resultIndex = nextIndex
                keyIndex += -encoded
            }
        }

        // Decodes an obfuscated string and stores it in result[0]
        private fun decodeInto(
            shift: Short, index: Int, mask: Byte, lengthArg: Int, appendArg: Int,
            result: Array<Any?>
        ) {
            // DecodeState carries offset, position, value and previous between the reflective
            // helper and the loop below.
            val decodeState = DecodeState()
            val resultBuilder = StringBuilder()
            val seed = keySeed
            var length: Int = try {
                // The length comes from a helper method found by reflection and called with
                // lengthArg and keySeed. Each catch rethrows the cause, which unwraps the
                // InvocationTargetException from invoke.
                val helperClass = ReflectionHelper.loadClass(
                    3 - Color.red(0),
                    (12284 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 453
                ) as Class<*>
                helperClass.getMethod(decodeString(0, -1, 1), Int::class.java, Int::class.java)
                    .invoke(null, lengthArg, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A length of -1 means the real length must be read from a table.
            val lengthEncoded = length == -1
            if (lengthEncoded) {
                // Each byte of encodedData is passed through a one-argument reflective helper to
                // build a transformed copy.
                var bytes = encodedData
                if (bytes != null) {
                    val decodedBytes = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decodedBytes[i] = try {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            (ReflectionHelper.loadClass(
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 3,
                                (KeyEvent.normalizeMetaState(0) + 16456).toChar(),
                                471 - TextUtils.indexOf("", '0', 0, 0)
                            ) as Class<*>).getMethod(decodeString(0, -1, 0), Int::class.java)
                                .invoke(null, bytes[i].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = decodedBytes
                }
                if (bytes != null) {
                    val table = encodedData
                    // The table index comes from another reflective call with index and keyOffset.
                    val tableIndex = try {
                        val classArg = TextUtils.indexOf("", '0', 0, 0) + 4
                        val charArg = (TextUtils.indexOf("", '0', 0, 0) + 12285).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        (ReflectionHelper.loadClass(
                            classArg,
                            charArg,
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 452
                        ) as Class<*>).getMethod(decodeString(0, -1, 1), Int::class.java, Int::class.java)
                            .invoke(null, index, keyOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // XOR with the 64-bit constant and then toInt keeps the low 32 bits, and
                    // toByte keeps the low 8 bits, so the length is a byte sum in the range -128
                    // to 127.
                    length = ((table!![tableIndex].toLong() xor 0x164fc120d0494549L).toInt().toByte() +
                            (keySeed.toLong() xor 0x164fc120d0494549L).toInt()).toByte().toInt()
                } else {
                    // With no byte table, the length is read from encodedShorts and truncated to a
                    // short in the same way.
                    length = ((encodedShorts!![index + (keyOffset.toLong() xor 0x164fc120d0494549L).toInt()]
                        .toLong() xor 0x164fc120d0494549L).toInt().toShort() +
                            (keySeed.toLong() xor 0x164fc120d0494549L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all building, so result[0] becomes an empty string.
            if (length > 0) {
                // The offset starts at the end of the segment, and the loop decrements it, so
                // entries are read backwards.
                decodeState.offset =
                    index + length - 2 + (keyOffset.toLong() xor 0x164fc120d0494549L).toInt() +
                            (if (lengthEncoded) 1 else 0)
                // The reflective helper fills the first value in decodeState and returns the
                // builder, and that first value is appended next.
                val appended = try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ReflectionHelper.loadClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2,
                        (Color.alpha(0) + 12284).toChar(),
                        Drawable.resolveOpacity(0, 0) + 453
                    ) as Class<*>).getMethod(
                        decodeString(0, -1, 7),
                        Any::class.java,
                        Int::class.java,
                        Int::class.java,
                        Any::class.java
                    ).invoke(null, decodeState, appendArg, keyShift, resultBuilder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(decodeState.value)
                decodeState.previous = decodeState.value
                // This XOR-transformed copy only decides useBytes. The loop reads encodedData
                // directly and applies the XOR to each entry itself.
                var decryptedData = encodedData
                if (decryptedData != null) {
                    val decodedBytes = ByteArray(decryptedData.size)
                    for (i in decryptedData.indices) {
                        decodedBytes[i] = (decryptedData[i].toLong() xor 0x164fc120d0494549L).toInt().toByte()
                    }
                    decryptedData = decodedBytes
                }
                val useBytes = decryptedData != null
                var position = 1
                // Position starts at 1 because the first char is already appended. For length 3,
                // positions 1 and 2 add chars and 3 stops the loop, giving three chars.
                while (true) {
                    decodeState.position = position
                    if (decodeState.position >= length) {
                        break
                    }
                    if (useBytes) {
                        val encoded = (encodedData!![decodeState.offset--].toLong() xor 0x164fc120d0494549L)
                            .toInt().toByte()
                        // Each char is the previous char's code plus the masked entry, so every
                        // character depends on the one before it.
                        decodeState.value =
                            (decodeState.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val encoded = (encodedShorts!![decodeState.offset--].toLong() xor 0x164fc120d0494549L)
                            .toInt().toShort()
                        decodeState.value =
                            (decodeState.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    resultBuilder.append(decodeState.value)
                    decodeState.previous = decodeState.value
                    position = decodeState.position + 1
                }
            }
            // The string is written even when it is empty. The callers cast it to String.
            result[0] = resultBuilder.toString()
        }
    }
}
