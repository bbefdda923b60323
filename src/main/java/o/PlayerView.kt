package o

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import common.FeedPlayer
import com.google.android.exoplayer2.ui.PlayerView as ExoPlayerView

/**
 * Shows the feed's shared player ([FeedPlayer]) while it is set as this view's controller, and
 * tells its [PlaybackCallback] when the video is ready, buffers or ends.
 */
class PlayerView(context: Context) : FrameLayout(context) {
    private val surface = ExoPlayerView(context).also { addView(it) }
    private var callback: PlaybackCallback? = null

    /** The shared player this view shows, or null. */
    var player: FeedPlayer? = null
        private set

    private val events = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val exoPlayer = player?.exoPlayer ?: return
            when (playbackState) {
                Player.STATE_READY -> callback?.onPrepared()
                Player.STATE_BUFFERING -> callback?.onBuffering(exoPlayer.playWhenReady)
                Player.STATE_ENDED -> callback?.onCompleted()
            }
        }
    }

    /** Shows [player] here, or nothing for null, which frees the player shown before for other views. */
    fun setController(player: FeedPlayer?) {
        this.player?.run {
            exoPlayer.removeListener(events)
            if (player == null) isEnabled = false
        }
        this.player = player
        surface.player = player?.exoPlayer
        player?.run { exoPlayer.addListener(events) }
    }

    fun setListener(callback: PlaybackCallback?) {
        this.callback = callback
    }

    /** The activity this view is shown in, or null. */
    fun findActivity(): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
