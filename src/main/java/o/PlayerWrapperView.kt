/*
 * Wraps an ExoPlayer PlayerView in a FrameLayout and looks up its control views by id. Button
 * clicks go to a ControlsListener or to the attached VideoPlayer. setController swaps the player
 * and registers this view as a listener on the VideoPlayer. It also registers SubtitleCueListener
 * on the underlying Player, so callbacks update the mute button, the buffering indicator and the
 * centered subtitles. On live streams, the play, pause, position, duration, progress and buffering
 * views are removed once the first frame renders.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.prirero.vibaa17.R

class PlayerWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerEventListener {
    private var listener: ControlsListener? = null
    @JvmField
    var controller: VideoPlayer? = null
    /**
     * Created once, so setController can remove this same instance from the old player before
     * adding it to the new one.
     */
    private val playerListener: Player.Listener = SubtitleCueListener(this)

    /**
     * Uses the same attributes and style as the wrapper and is added as its child, full width with
     * wrapped height. The visibility callback reports true only for View.VISIBLE.
     */
    private val playerView = PlayerView(context, attrs, defStyleAttr).apply {
        this@PlayerWrapperView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.NO_GRAVITY
            topMargin = 0
        })
        setControllerVisibilityListener { visibility ->
            listener?.onControlsVisibilityChanged(visibility == View.VISIBLE)
        }
    }

    /**
     * The lookups below are null when controls_container or an id is absent. Later uses go through
     * ?., so a missing view is simply skipped.
     */
    private val controlsContainer = playerView.findViewById<FrameLayout>(R.id.controls_container)
    private val playButton = controlsContainer?.findViewById<ImageButton>(R.id.exo_play)
    private val pauseButton = controlsContainer?.findViewById<ImageButton>(R.id.exo_pause)
    private val positionText = controlsContainer?.findViewById<TextView>(R.id.exo_position)
    private val durationText = controlsContainer?.findViewById<TextView>(R.id.exo_duration)
    private val progressView = controlsContainer?.findViewById<View>(R.id.exo_progress)
    private val bufferingView = controlsContainer?.findViewById<View>(R.id.exo_buffering)
    @JvmField
    val fullscreenButton = playerView.findViewById<ImageButton>(R.id.controls_fullscreen_button)
    @JvmField
    val subtitlesButton = playerView.findViewById<ImageButton>(R.id.controls_subtitles_button)
    val muteButton = playerView.findViewById<ImageButton>(R.id.exo_mute)
    private val subtitleView = playerView.findViewById<SubtitleView>(R.id.exo_subtitles)

    init {
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)

        fullscreenButton?.setOnClickListener { listener?.onFullscreenRequested() }
        subtitlesButton?.setOnClickListener { listener?.onSubtitlesRequested() }
        // Requests the inverse of the button's current selected state. The selection itself is
        // updated later by onMutedStateChanged, not here.
        muteButton?.setOnClickListener {
            controller?.setMuted(!it.isSelected)
        }

        // Configure focus for the entire view.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Detaches from the old player and controller before replacing the reference; otherwise the
     * old ones would keep calling this view. Passing null only detaches. The mute button is then
     * synced from the new player's volume, so a volume of 0.0 shows it selected.
     */
    fun setController(controller: VideoPlayer?) {
        playerView.player?.removeListener(playerListener)
        this.controller?.listeners?.remove(this)
        this.controller = controller
        playerView.player = controller?.player
        playerView.player?.addListener(playerListener)
        this.controller?.let {
            it.listeners.add(this)
            muteButton?.isSelected = it.player.volume == 0.0f
        }
    }

    fun setShowControls(showControls: Boolean) {
        playerView.useController = showControls
    }

    /**
     * Also applies the same visibility to the inner PlayerView.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView.visibility = visibility
    }

    fun setListener(listener: ControlsListener?) {
        this.listener = listener
    }

    /**
     * On live content the seek and playback views are removed from the container rather than
     * hidden, and nothing here adds them back.
     */
    override fun onRenderedFirstFrame() {
        if (controller?.isLive() == true) {
            controlsContainer?.apply {
                removeView(playButton)
                removeView(pauseButton)
                removeView(positionText)
                removeView(progressView)
                removeView(durationText)
                removeView(bufferingView)
            }
        }
    }

    override fun onMutedStateChanged(muted: Boolean) {
        muteButton?.isSelected = muted
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        bufferingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onSubtitlesTracksInfoChanged(tracks: List<SubtitleTrack>) {
    }

    fun setResizeModeToZoom() {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    /**
     * Also swaps the subtitles button icon to match the new state.
     */
    fun setShowSubtitles(showSubtitles: Boolean) {
        subtitleView?.visibility = if (showSubtitles) View.VISIBLE else View.GONE
        subtitlesButton?.setImageResource(
            if (showSubtitles) R.drawable.ic_caption_on else R.drawable.ic_caption_off
        )
    }

    override fun onMetaData(data: Map<String, Any>) {

    }

    override fun sendStatistics(
        evenType: String,
        componentId: String,
        category: String,
        action: String,
        label: String,
        cmsId: String?,
        numberMetric: Int,
        integerMetric: Int,
        numberMetric2: Long,
        cmsType: String
    ) {

    }

    /**
     * Copies each cue with buildUpon, changing only its text alignment, and passes the new list to
     * the wrapper's subtitle view.
     */
    class SubtitleCueListener internal constructor(private val view: PlayerWrapperView) : Player.Listener {
        override fun onCues(cues: MutableList<Cue>) {
            super.onCues(cues)

            // Makes sure the captions are always centered
            view.subtitleView?.setCues(
                cues.map {
                    it.buildUpon().setTextAlignment(android.text.Layout.Alignment.ALIGN_CENTER)
                        .build()
                }
            )
        }
    }
}
