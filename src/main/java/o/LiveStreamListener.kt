package o

/**
 * Binds a live stream's signals to its [LiveStreamCallbacks] (LiveStreamObserver): set up for one
 * stream, torn down when it closes; [onLiveChanged] says whether the poll comes by signal rather
 * than in the player's metadata.
 */
interface LiveStreamListener {
    fun setup(callbacks: LiveStreamCallbacks, liveStreamId: String)

    fun tearDown()

    fun onLiveChanged(live: Boolean)

    fun subscribeToPollResults(pollId: String)
}
