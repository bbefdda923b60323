package common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * The one video player that the home feed's media posts share: it plays the post on screen
 * ([current] is that post's id), and the feed stops it when no media post is on screen.
 */
class FeedPlayer(private val context: Context) {

    /** The player, made on the first [play]. */
    var exoPlayer: ExoPlayer? = null
        private set

    /** The id of the post that plays, or null. */
    var current: String? = null

    val isStopped: Boolean
        get() = exoPlayer?.playbackState.let { it == null || it == Player.STATE_IDLE }

    /** Plays [url] for the post [id], unless that post plays already. */
    fun play(id: String, url: String): ExoPlayer {
        val player = exoPlayer ?: ExoPlayer.Builder(context).build().also { exoPlayer = it }
        if (current != id || isStopped) {
            current = id
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.playWhenReady = true
        }
        return player
    }

    fun stop() {
        exoPlayer?.stop()
    }
}
