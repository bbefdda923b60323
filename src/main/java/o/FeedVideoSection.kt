/*
 * Keeps running statistics of incoming values for each registered ScrollListener, and renders a
 * feed video whose shared repository player is claimed and released by the composable and by a
 * lifecycle observer. Each value passed to onItemsUpdated is folded into the count, min, max and
 * mean stored for every listener, and the new stats are pushed to that listener. A listener added
 * later starts from ItemStats.empty() and, if a value has already arrived, receives it at once.
 * The composable embeds the player view and binds it to the shared player only when that player is
 * not already marked enabled. It also attaches a PlayerLifecycleObserver that repeats this claim
 * on start and release on stop until the composable leaves composition.
 */
package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import common.Repository

class FeedVideoSection : ItemsListener {
    /**
     * NaN means no value has arrived yet; onItemAdded checks this before replaying the latest
     * value.
     */
    private var lastValue: Double = Double.NaN
    private val statsByListener = mutableMapOf<ScrollListener, ItemStats>()

    /**
     * Folds d into the listener's running stats: with count 2 and mean 3, d = 6 gives count 3 and
     * mean (3*2+6)/3 = 4. The listener is updated before the map entry is written.
     */
    private fun updateChildren(by: ScrollListener, d: Double) {
        val s = statsByListener[by] ?: ItemStats.empty()
        val c = s.count + 1
        val average = (s.mean * s.count + d) / c
        val min = minOf(d, s.min)
        val max = maxOf(d, s.max)
        val s2 = ItemStats(c, min, max, average)
        by.update(s2)
        synchronized(statsByListener) {
            statsByListener[by] = s2
        }
    }

    /**
     * updateChildren runs inside this lock and only replaces values of keys already present, so
     * the key set does not change while it is iterated.
     */
    override fun onItemsUpdated(d: Double) {
        lastValue = d
        synchronized(statsByListener) {
            statsByListener.keys.forEach { by ->
                updateChildren(by, d)
            }
        }
    }

    override fun onItemAdded(by: ScrollListener) {
        // The latest value is read before registering, so a new listener gets at most one replay
        // here, and none if no value has arrived.
        val last = lastValue
        synchronized(statsByListener) {
            statsByListener[by] = ItemStats.empty()
        }
        if (!last.isNaN()) {
            updateChildren(by, last)
        }
    }


    companion object {
        @JvmStatic
        @Composable
        fun ColumnScope.renderFeedSection(
            enabled: Boolean,
            url: String,
            title: String
        ) {
            val lifecycleId = IconUrlResolver.resolve(title)
            // The factory, the observer and the disposable all receive this same PlayerView
            // instance.
            val pattern = PlayerPattern.rememberPlayerView(url)
            // feed playback container
            AndroidView(
                factory = { pattern },
                Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .aspectRatio(1.77f),
                update = remember(enabled, lifecycleId) {
                    // This lambda is rebuilt only when enabled or lifecycleId change. When enabled
                    // and the shared player is free, the view claims it, prepares it with
                    // lifecycleId and attaches an ActivityFeedCallback. Otherwise the view pauses
                    // any player it holds and detaches its controller and listener.
                    onUpdate@{ view: PlayerView ->
                        if (enabled) {
                            // we will use one Exoplayer instance
                            val repository = Repository.getInstance()
                                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

                            // checking if the player is enabled, e.g. if the repository is not used by another
                            if (!repository.player.isEnabled) {
                                val player =
                                    (Repository.getInstance()
                                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")).player.apply {
                                        // Setting isEnabled before prepare marks the shared player
                                        // as taken, so later checks here and in
                                        // PlayerLifecycleObserver.onStart skip binding it.
                                        this.isEnabled = true
                                        prepare(lifecycleId)
                                    }
                                view.setController(player)
                                view.setListener(
                                    ActivityFeedCallback(
                                        player = view,
                                        lifecycleId = lifecycleId
                                    )
                                )
                                return@onUpdate
                            }
                        }
                        // disabled, or the player is already in use: release this view
                        view.player?.apply { exoPlayer.playWhenReady = false }
                        view.setController(null)
                        view.setListener(null)
                    }
                }
            )

            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // Because the key is Unit, the effect runs once per entry into composition, so the
            // observer keeps the enabled and lifecycleId values from that first run. The returned
            // LifecycleDisposable removes the observer and detaches the view when the composable
            // leaves.
            DisposableEffect(Unit) {
                val observer = PlayerLifecycleObserver(
                    enabled = enabled,
                    pattern = pattern,
                    url = lifecycleId,
                )
                lifecycle.addObserver(observer)
                LifecycleDisposable(
                    lifecycle = lifecycle,
                    observer = observer,
                    pattern = pattern
                )
            }
        }
    }
}
