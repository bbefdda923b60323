/*
 * Keeps the controller's per-subscriber audio flag in line with OpenTok audio events, while
 * reconnect and disconnect events are ignored.
 */
package o

import com.opentok.android.SubscriberKit

internal class SubscriberStreamListener(private val controller: VideoCallManager) : SubscriberKit.StreamListener {
    override fun onReconnected(subscriber: SubscriberKit?) {}
    override fun onDisconnected(subscriber: SubscriberKit?) {}

    override fun onAudioEnabled(sub: SubscriberKit) {
        super.onAudioEnabled(sub)
        // The safe call skips subscribers that have no entry in subscriberStates, so no state is
        // created here.
        controller.subscriberStates[sub]?.isAudioEnabled = true
    }

    override fun onAudioDisabled(sub: SubscriberKit) {
        super.onAudioDisabled(sub)
        controller.subscriberStates[sub]?.isAudioEnabled = false
    }
}
