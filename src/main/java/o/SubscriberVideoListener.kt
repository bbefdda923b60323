/*
 * Mirrors OpenTok video enable and disable events into the controller's per-subscriber state,
 * ignoring the given reason and the data and warning callbacks.
 */
package o

import com.opentok.android.SubscriberKit

internal class SubscriberVideoListener(private val controller: VideoCallManager) : SubscriberKit.VideoListener {
    override fun onVideoDataReceived(subscriber: SubscriberKit?) {}

    override fun onVideoEnabled(sub: SubscriberKit, reason: String?) {
        // A subscriber missing from subscriberStates is skipped by the safe call rather than
        // added.
        controller.subscriberStates[sub]?.isVideoEnabled = true
    }

    override fun onVideoDisabled(sub: SubscriberKit, reason: String?) {
        controller.subscriberStates[sub]?.isVideoEnabled = false
    }

    override fun onVideoDisableWarning(subscriber: SubscriberKit?) {}
    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit?) {}
}
