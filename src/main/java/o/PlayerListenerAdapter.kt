/*
 * Forwards each player callback (playing changed, ended, error) to the matching lambda given at
 * construction, so composables can supply plain functions as a PlayerListener.
 */
package o

/** Delegating listener for player callbacks. */
class PlayerListenerAdapter(
    private val onPlayingChanged: (Boolean) -> Unit,
    private val onEnded: () -> Unit,
    private val onError: () -> Unit
) : PlayerListener {
    override fun onPlayingChanged(isPlaying: Boolean) {
        onPlayingChanged.invoke(isPlaying)
    }

    override fun onEnded() {
        onEnded.invoke()
    }

    override fun onError() {
        onError.invoke()
    }
}
