package o

/** What a [PlayerView] tells about the shared feed player's playback. */
interface PlaybackCallback {
    /** The player has its video ready to play. */
    fun onPrepared()

    /** The video played to its end. */
    fun onCompleted()

    /** The player waits for data; [playWhenReady] tells whether it plays once it has it. */
    fun onBuffering(playWhenReady: Boolean)
}
