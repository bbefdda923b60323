package common

import android.content.Context
import o.DependencyContainer
import o.VideoPlayer
import shared.VideoControllerFactory

/**
 * The app's process-wide store of fetched data: set up once with the application context when the
 * app starts, and written out (the HTTP cache) when the app goes to the background.
 */
class Repository private constructor(val context: Context) {

    /** The video player the home feed's media posts share. */
    val player: FeedPlayer by lazy { FeedPlayer(context) }

    /** The video player the player screen (PlayerFragment) plays its stream in. */
    val controller: VideoPlayer by lazy { VideoControllerFactory.instance.create() }

    /** What the app is doing now that other screens act on. */
    class State {
        /** Whether a video call is running. */
        var inCall = false
    }

    val state = State()

    /** The feed's auto-play settings (o.AutoPlayScrollListener): the auto-play preference and the row that plays. */
    class Settings(private val player: FeedPlayer) {
        var autoPlay = false
        var playback: o.Playable? = null

        /** Nothing plays: the shared feed player stops. */
        fun reset() = player.stop()
    }

    val settings by lazy { Settings(player) }

    /** The UI options the screens read. */
    val uiService = o.UIService()

    fun release() {
        DependencyContainer.httpCache.flush()
    }

    companion object {
        @Volatile
        private var instance: Repository? = null

        @JvmStatic
        fun setup(context: Context) {
            instance = Repository(context.applicationContext ?: context)
        }

        @JvmStatic
        fun getInstance(): Repository? = instance
    }
}
