package common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The one video player that the home feed's media posts share: the video post on screen takes it
 * (o.FeedVideoSection) and loads its video ([current] is that video's URL), and the feed stops it
 * when no media post is on screen.
 */
class FeedPlayer(private val context: Context) {

    private val made = lazy { ExoPlayer.Builder(context).build() }

    /** The player, made when first asked for. */
    val exoPlayer: ExoPlayer by made

    /** The URL of the loaded video, or null. */
    var current: String? = null

    /** Whether a feed video view holds the player (o.PlayerLifecycleObserver takes it only when free). */
    var isEnabled = false

    val isStopped: Boolean
        get() = !made.isInitialized() || exoPlayer.playbackState == Player.STATE_IDLE

    /** Loads [url] (it is also the post's id) so that it plays when the view asks. */
    fun prepare(url: String) {
        current = url
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    fun stop() {
        if (made.isInitialized()) exoPlayer.stop()
    }
}
