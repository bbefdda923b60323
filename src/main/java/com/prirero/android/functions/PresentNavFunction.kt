/*
 * Presents a navigation request over the nav controller in one of three ways. A nav doc whose id
 * matches a string decoded at run time opens the spotman menu and selects its tab. A nav doc whose
 * "_tab_id" maps to a bottom bar tab replaces that tab's graph destination with one for the doc
 * and opens it with fade animations. Anything else is pushed above the default tab with slide
 * animations. The companion's decode and methodName build that comparison string and the reflected
 * method names it needs, and cipherKey is loaded once in the companion init.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import o.LoggingWriter
import o.BlockHelper
import common.ErrorReporter
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import o.ReflectionHelper

class PresentNavFunction : OpenNavFunction() {
    override fun addTopFragment(fragment: Fragment, navigationData: NavDirections) {
        try {
            val navController = NavHostFragment.findNavController(fragment)
            val args = navigationData.arguments
            // The cast gives null when the arguments hold no "nav_doc", which skips the menu check
            // and the tab replacement and leads to the plain push.
            val navDoc = args.getSerializable("nav_doc") as NavDoc?

            // A nav doc with the encoded id opens the spotman menu instead of a new destination.
            if (navDoc != null) {
                val decoded = arrayOfNulls<Any>(1)
                val minVolume = AudioTrack.getMinVolume()
                // The length argument depends on the sign of the minimum volume: 10 when it is
                // positive, 11 at zero and 12 when it is negative.
                decode(intArrayOf(), 11 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), decoded)
                // The decoded string is compared with the doc id ignoring case. On a match the
                // function returns before show_nav_back is set.
                if ((decoded[0] as String).intern().equals(navDoc.id, ignoreCase = true)) {
                    navController.navigate(R.id.to_fragment_spotman_menu, args, null, null)
                    BottomNavigationViewModel.selectTab(R.id.fragment_spotman_menu)
                    return
                }
            }

            val paramsMap = getParameters()
            var navigationId = navigationData.actionId
            // A missing "_tab_id" becomes -1. A value whose text is not an integer, such as "2.0",
            // throws and lands in the catch below.
            val tabId = (paramsMap["_tab_id"] ?: -1).toString().toInt()
            var isAppBarWithTabs = true

            val navOptions =
                if (navDoc != null && BottomNavigationViewModel.tabIds.containsKey(tabId)) {
                    // Replace the bottom bar tab mapped to "_tab_id" with directions for the received nav doc.
                    val navGraph = navController.graph

                    navigationId = BottomNavigationViewModel.tabIds[tabId] ?: -1

                    // Removing the old node first means the destination added next is the one the
                    // tab id resolves to in the graph.
                    val bottomBarAction = navGraph.findNode(navigationId)
                    if (bottomBarAction != null) {
                        navGraph.remove(bottomBarAction)
                    }

                    val provider = navController.navigatorProvider
                    val navDirectionType = navDoc.navDirectionsType
                    LoggingWriter.addFragmentDestination(provider, navGraph, navDirectionType, navigationId)

                    BottomNavigationViewModel.tabDirections[navigationId] = navDoc.navDirectionsType
                    BottomNavigationViewModel.selectTab(navigationId)

                    NavOptions.Builder().apply {
                        // Popping to home without removing it leaves home under the replaced tab,
                        // and the tab opens without a back arrow because isAppBarWithTabs turns
                        // false.
                        setPopUpTo(R.id.fragment_home, false, false)
                        setEnterAnim(R.anim.fade_in)
                        setExitAnim(R.anim.fade_out)
                        setPopEnterAnim(R.anim.fade_in)
                        setPopExitAnim(R.anim.fade_out)
                    }.build()
                        .also {
                            isAppBarWithTabs = false
                        }
                } else {
                    NavOptions.Builder().apply {
                        // Other requests stay above the default tab and keep show_nav_back true.
                        setPopUpTo(BottomNavigationViewModel.defaultTabId(), false, false)
                        setEnterAnim(R.anim.slide_in_right)
                        setExitAnim(R.anim.slide_out_left)
                        setPopEnterAnim(R.anim.slide_in_left)
                        setPopExitAnim(R.anim.slide_out_right)
                    }.build()
                }

            args.putBoolean("show_nav_back", isAppBarWithTabs)
            navController.navigate(navigationId, args, navOptions, null)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    companion object {
        // Source bytes for the encoded method names.
        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Set by loadCipherKey when the companion initialises. decode transforms it element by
         * element on every call and does not cache the result.
         */
        private var cipherKey: IntArray? = null

        init {
            loadCipherKey()
        }

        internal fun loadCipherKey() {
            cipherKey = intArrayOf()
        }

        // Decodes the encoded characters in data into a string of the given length, stored in result[0].
        private fun decode(data: IntArray, length: Int, result: Array<Any?>) {
            val state = BlockHelper()
            val block = CharArray(4)
            // Each pair of ints in data is one 64-bit block split into four 16-bit chars, so data
            // needs an even length and chars holds two chars per int.
            val chars = CharArray(data.size shl 1)
            var key = cipherKey
            if (key != null) {
                val decodedKey = IntArray(key.size)
                for (index in key.indices) {
                    // Each key element goes through a static method loaded by reflection. The
                    // catch rethrows the cause, so an exception from the invoked method surfaces
                    // instead of its reflection wrapper.
                    decodedKey[index] = try {
                        (ReflectionHelper.loadClass(
                            Color.green(0) + 43,
                            (9486 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 68
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, key[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                key = decodedKey
            }
            // The clone leaves cipherKey untouched while roundKeys is reversed. Reversing before
            // the rounds and again after each block restores the order, so every block runs with
            // the keys reversed.
            val roundKeys = key!!.clone()
            state.index = 0
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockHelper.reverse(roundKeys)
                var round = 0
                // Sixteen Feistel rounds follow. In each one the left half is mixed with a round
                // key and substituted, then passed with state to a reflected call whose result
                // becomes the new right half.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockHelper.substitute(state.left)
                    val next = try {
                        val classIndex = 15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val zeroLength = PointF.length(0.0f, 0.0f)
                        val roundClass = ReflectionHelper.loadClass(
                            classIndex,
                            ((if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1) + 16904).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 481
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        roundClass.getMethod(
                            methodName(first.toShort(), second.toInt(), (second + 1).toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        ).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                    round++
                }
                // Undoing the last swap and mixing in keys 16 and 17 means roundKeys needs at
                // least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockHelper.reverse(roundKeys)
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                // Nothing else in this loop changes state.index. The reflected call below receives
                // state, and the loop ends only once state.index reaches data.size.
                try {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val classIndex = 48 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                    val classChar = ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val complex = TypedValue.complexToFloat(0)
                    val advanceClass = ReflectionHelper.loadClass(
                        classIndex,
                        classChar,
                        616 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                    ) as Class<*>
                    val first: Byte = -1
                    val second = (first + 1).toByte()
                    advanceClass.getMethod(
                        methodName(first.toShort(), second.toInt(), second),
                        Any::class.java, Any::class.java
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, and a length beyond chars.size throws.
            result[0] = String(chars, 0, length)
        }

        /**
         * Builds a name of 1 - index * 4 bytes. The first byte comes from seed * 51 + 66, and each
         * later byte adds the next entry of methodNameBytes, starting at start + 5. Both call
         * sites pass index 0, so the size is 1 and the loop returns before reading
         * methodNameBytes.
         */
        private fun methodName(start: Short, index: Int, seed: Byte): String {
            var offset = start + 4
            val size = 1 - index * 4
            val source = methodNameBytes
            var value = seed * 51 + 66
            val bytes = ByteArray(size)
            val last = size - 1
            var pos = 0
            while (true) {
                offset++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // Each byte becomes one char with a high byte of zero.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = source[offset]
                pos++
                value += step
            }
        }
    }
}
