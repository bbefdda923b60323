/*
 * Binds a player view to the shared repository player when the lifecycle starts and releases it
 * when the lifecycle stops. onStart claims the player only if this observer was created enabled
 * and the player is not already marked enabled. It then prepares the player with url and attaches
 * a PlayerLifecycleObserverCallback.
 */
package o

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.Repository

class PlayerLifecycleObserver(
    private val enabled: Boolean,
    private val pattern: PlayerView,
    private val url: String,
) : DefaultLifecycleObserver {

    /**
     * Throws IllegalStateException if the repository has not been set up; if the player is already
     * taken, the view is left unchanged.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (enabled) {
            val repository = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            // checking if the player is enabled, e.g. if the repository is not used by another
            if (!repository.player.isEnabled) {
                val player = (Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).player.apply {
                    this.isEnabled = true
                    prepare(url)
                }
                pattern.setController(player)
                pattern.setListener(
                    PlayerLifecycleObserverCallback(
                        player = pattern,
                        lifecycleId = url
                    )
                )
            }
        }

    }

    /**
     * This runs whatever the value of enabled: it pauses any player the view holds and detaches
     * it.
     */
    override fun onStop(owner: LifecycleOwner) {
        pattern.player?.apply {
            exoPlayer.playWhenReady = false
        }
        pattern.setController(null)
        pattern.setListener(null)
    }
}
