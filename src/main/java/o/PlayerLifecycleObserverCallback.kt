/*
 * Playback callback used by PlayerLifecycleObserver: when playback is prepared, it opens the video
 * for lifecycleId in the view's activity if one is found, and ignores other events.
 */
package o

import com.prirero.android.helpers.FeedHelper

class PlayerLifecycleObserverCallback(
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
