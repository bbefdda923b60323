/*
 * Maps session events to fragment UI calls: an unmute request shows the unmute dialog, a kickout
 * shows the kicked-out state, and a mute shows the muted state.
 */
package com.prirero.android.ui.videocall

import o.SessionManager
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallFragmentSubscribe4(
    private val fragment: VideoCallFragment
) : FlowCollector<SessionManager.SessionEvent> {
    override suspend fun emit(value: SessionManager.SessionEvent) {
        // Any other event type falls through to an empty branch and is ignored.
        when (value) {
            SessionManager.SessionEvent.UnmuteRequestEvent -> {
                fragment.showUnmuteDialog()
            }
            SessionManager.SessionEvent.KickoutEvent -> {
                fragment.showKickedOut()
            }
            SessionManager.SessionEvent.MuteEvent -> {
                fragment.showMuted()
            }
            else -> {}
        }
    }
}
