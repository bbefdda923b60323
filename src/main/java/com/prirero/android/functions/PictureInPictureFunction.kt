/*
 * Handles a picture-in-picture request by reading its parameters and picking one of three
 * outcomes. A live stream id starts a separate player activity, a URL the video player supports
 * opens the in-app player fragment, and any other URL opens in a custom tab. The stream id takes
 * precedence, so the URL is ignored when both are present. Errors anywhere are reported rather
 * than thrown.
 */
package com.prirero.android.functions

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.vibaa17.R
import common.ActivityIntents
import common.ErrorReporter
import o.VideoPlayer

class PictureInPictureFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            val param = getParameters()
            // A url parameter that is not a String fails this cast with an exception, which the
            // outer catch reports.
            val url = param["url"] as String?
            val vsi = param[""] as? String
            if (vsi != null) {
                launchVirtualSession(fragment, vsi)
                return
            }
            if (url != null) {
                // This inner catch limits navigation failures for the URL to a report, while the
                // outer one covers reading the parameters.
                try {
                    if (!VideoPlayer.isSupportedMedia(url)) {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_custom_tab, bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url)),
                            null, null
                        )
                    } else {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_fragment_player, PlayerFragment.playerArgs(url, false),
                            null, null
                        )
                    }
                } catch (e: Exception) {
                    ErrorReporter.reportError(e)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    /**
     * Starts the player activity from the fragment's host activity, passing null as the middle
     * argument and the stream id last; requireActivity throws if the fragment is not attached.
     */
    fun launchVirtualSession(fragment: Fragment, liveStreamId: String) {
        val activity = fragment.requireActivity()
        fragment.requireActivity().startActivity(
            ActivityIntents.playerIntent(activity, null, liveStreamId)
        )
    }
}
