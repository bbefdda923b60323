/*
 * Playback callback that, once playback is prepared, opens the video for lifecycleId in the
 * activity found from the view; if no activity is found, nothing happens, and other events are
 * ignored.
 */
package o

import com.prirero.android.helpers.FeedHelper

class ActivityFeedCallback(
    private val player: PlayerView,
    private val lifecycleId: String,
) : PlaybackCallback {
    override fun onPrepared() {
        player.findActivity()?.also { activity ->
            FeedHelper.openVideo(activity, lifecycleId)
        }
    }

    override fun onCompleted() {
        // do nothing
    }

    override fun onBuffering(playWhenReady: Boolean) {
        // do nothing
    }
}
