/*
 * Deletes rows from the events table whose timestamp_ms is below a fixed threshold, and its
 * companion supplies Compose UI for a stream player. Controls sizes the frame and shows either a
 * placeholder or ControlsOverlay, plus a play button before playback starts. ControlsOverlay hosts
 * one remembered PlayerView through AndroidView and reloads the controller only when the stream
 * URL or key changes. A DisposableEffect wires controller and listener, and its PlayerDetacher
 * result unhooks both on disposal. PlayerRepository.instance must be set before these composables
 * run, or they throw IllegalStateException.
 */
package o

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.domain.model.livestream.LiveStream

/** Deletes events older than the provided threshold (millis). */
class DeleteEventsBefore(private val timestampMs: Long) : dispatchOnScrolled.read {
    /**
     * Expects a SQLiteDatabase in db, and any other type fails the cast with ClassCastException.
     * Returns the deleted row count as an Int boxed in Any?.
     */
    override fun IconCompatParcelizer(db: Any?): Any? {
        val d = db as SQLiteDatabase
        // The threshold is bound through the ? placeholder and the comparison is strict, so with
        // timestampMs 1000 a row at 999 is removed and a row at 1000 stays.
        return d.delete(
            "events",
            "timestamp_ms < ?",
            arrayOf(timestampMs.toString())
        )
    }

    companion object {
        @Composable
        fun Controls(
            streamImage: Modifier,
            streamState: StreamState,
            streamActions: StreamActions,
            onPlayingChanged: (Boolean) -> Unit,
            onEnded: () -> Unit,
            onError: () -> Unit,
            onRetry: () -> Unit
        ) {
            val controllerState = LocalControllerState.current
            Box(modifier = streamImage.background(Color.Black)) {
                val centered = Modifier.align(Alignment.Center)
                // The sized modifier is applied to the content below
                val sized = if (streamActions.isFullScreen.value || streamActions.isExpanded.value) {
                    centered.fillMaxSize()
                } else {
                    // Full screen or expanded fills the box; otherwise the width is filled and the
                    // height follows the 1.77 ratio, so 360 wide gives about 203 high.
                    centered.aspectRatio(1.77f).fillMaxWidth()
                }
                // The placeholder wins when the stream is unavailable or the actions ask for it;
                // the FINISHED check tells the placeholder whether the stream has ended.
                val showPlaceholder = streamState.isUnavailable || streamActions.showPlaceholder.value
                if (showPlaceholder) {
                    StreamPlaceholder(
                        sized,
                        streamState.thumbnail,
                        LiveStream.State.FINISHED == streamState.state
                    )
                } else {
                    ControlsOverlay(
                        modifier = sized,
                        streamState = streamState,
                        streamActions = streamActions,
                        onPlayingChanged = onPlayingChanged,
                        onEnded = onEnded,
                        onError = onError
                    )
                }
                // The play button overlays the player only before playback starts, outside
                // expanded mode and when no placeholder is shown. It uses the first entries of the
                // controller state's color lists, so those lists must not be empty.
                if (!streamActions.isPlaybackStarted.value && !streamActions.isExpanded.value && !showPlaceholder) {
                    Button(
                        onClick = onRetry,
                        modifier = Modifier.align(Alignment.Center),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = controllerState.backgroundColors[0].color,
                            contentColor = controllerState.contentColors[0].color
                        )
                    ) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = null)
                    }
                }
            }
        }

        @Composable
        private fun rememberPlayerView(): PlayerView {
            val context = LocalContext.current
            return remember { PlayerView(context) }
        }

        @Composable
        fun ControlsOverlay(
            modifier: Modifier,
            streamState: StreamState,
            streamActions: StreamActions,
            onPlayingChanged: (Boolean) -> Unit,
            onEnded: () -> Unit,
            onError: () -> Unit
        ) {
            val playerView = rememberPlayerView()
            // Single-slot holder for the last loaded (url, key) pair; it is remembered, so it
            // survives recomposition and writing to it triggers none.
            val loaded = remember { arrayOfNulls<Any>(1) }
            // factory runs once to apply the initial subtitle and control settings, while update
            // reruns on recomposition and reapplies them from current state.
            AndroidView(
                factory = {
                    playerView.setShowSubtitles(streamActions.showSubtitles.value)
                    val btn = playerView.subtitleButton
                    val visibleBtn = if (streamActions.showControls.value) View.VISIBLE else View.GONE
                    btn?.visibility = visibleBtn
                    playerView
                },
                modifier = modifier,
                update = { view ->
                    val repository = PlayerRepository.instance
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val current = streamState.streamUrl to streamState.streamKey
                    if (loaded[0] != current) {
                        // Loads only when the pair differs from the recorded one, so
                        // recompositions with the same stream do not restart it.
                        loaded[0] = current
                        repository.controller.load(streamState.streamUrl, streamKey = streamState.streamKey)
                    }
                    view.setShowSubtitles(streamActions.showSubtitles.value)
                    val btn = view.subtitleButton
                    val visibleBtn = if (streamActions.showControls.value) View.VISIBLE else View.GONE
                    btn?.visibility = visibleBtn
                }
            )
            // Keyed on the remembered view, so this runs once per entry into composition, and the
            // callbacks captured here are the ones passed on that first run.
            DisposableEffect(playerView) {
                val repository = PlayerRepository.instance
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                playerView.setController(repository.controller)
                playerView.setListener(
                    PlayerListenerAdapter(
                        onPlayingChanged = onPlayingChanged,
                        onEnded = onEnded,
                        onError = onError
                    )
                )
                val currentRepository = PlayerRepository.instance
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                val controller = currentRepository.controller
                // Loads the current stream when the effect starts and pauses at once if playback
                // has not started yet.
                controller.load(streamState.streamUrl, streamKey = streamState.streamKey)
                if (!streamActions.isPlaybackStarted.value) {
                    controller.setPaused(true)
                }
                // Returned as the effect's dispose result, which clears controller and listener
                // when the view leaves composition or the key changes.
                PlayerDetacher(playerView)
            }
        }
    }
}
