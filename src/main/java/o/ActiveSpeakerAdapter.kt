/*
 * Drives a one-row RecyclerView page for a video call, with a top tile and a main tile, or only
 * the top tile and a label while the call's embedded page is on. setParticipants stores the list,
 * picks the participant without a subscriber and rebinds row 0. bind then picks a layout case from
 * the embedded flag, any screen share and the participant count. With three or more participants
 * and no screen share, launchSwitch rebinds the main tile in a coroutine, waits three seconds and
 * calls itself again. The scroll listener keeps isScrolledToTop current, and while it is false
 * bind and launchSwitch only reset the click listener.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.VideoCallItem
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.vibaa17.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Single-item adapter that shows one participant in the main container and another one in the top container.
 */
class ActiveSpeakerAdapter private constructor(
    private val sessionViewModel: SessionViewModel,
    private val state: SessionManager,
    private val strings: LocalizedStrings,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built, and shown in place of a name for a participant without
     * a subscriber.
     */
    private val youLabel = AppServices.strings.getString("conversation_nav.details.you")

    /**
     * Replaced as a whole by setParticipants and read both by bind and by the switching coroutine.
     */
    private val participants: MutableList<VideoCallItem> = mutableListOf()
    /** The call shows its embedded page (the node enabled it), so the row keeps only the top tile. */
    private val isEmbedded get() = DependencyContainer.sessionStore.call?.embeddedUrlEnabled == true
    /**
     * Despite its role as the own participant, this one goes to the top tile in every case except
     * the one with zero or one participant.
     */
    private var mainParticipant: VideoCallItem? = null
    /**
     * Holds the latest switching coroutine, which bind and both detach callbacks cancel.
     */
    private var renderJob: Job? = null
    /**
     * Starts true so the first bind renders; setParticipants, the scroll listener and
     * onDetachedFromRecyclerView write it.
     */
    val isScrolledToTop: AtomicBoolean = AtomicBoolean(true)

    init {
        // Stable ids pair with getItemId, which returns one constant for the only row.
        setHasStableIds(true)
    }

    fun setParticipants(parts: List<VideoCallItem>) {
        participants.clear()
        participants += parts
        // The main participant is the first one without a subscriber (the own camera), or null when
        // the list is empty or holds only subscribers.
        mainParticipant = participants.firstOrNull { !it.hasSubscriber }
        // With two or fewer participants the flag is forced to true, so the next bind renders
        // whatever the scroll listener last saw.
        if (participants.size <= 2) {
            isScrolledToTop.set(true)
        }
        // Position 0 is the only row, so this leads to onBindViewHolder and then bind.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ActiveSpeakerViewHolder.
        holder as ActiveSpeakerViewHolder
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_active_speaker, parent, false)
        // The single row is sized to the parent's width and to its height minus vertical padding,
        // so it fills the visible area.
        view.layoutParams.width = parent.width
        view.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return ActiveSpeakerViewHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as ActiveSpeakerViewHolder
        super.onViewDetachedFromWindow(holder)
        // Stops the switching loop and unregisters the stream listeners so nothing keeps updating
        // this detached row's views.
        renderJob?.cancel()
        holder.clearListeners()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Added here and removed in onDetachedFromRecyclerView, so each attached RecyclerView has
        // the listener once.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Later binds return early until the scroll listener, or setParticipants with two or fewer
        // participants, sets the flag back to true.
        isScrolledToTop.set(false)
        renderJob?.cancel()
    }

    /**
     * There is always exactly one row, however many participants there are.
     */
    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = -758367951L

    inner class ActiveSpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val binding = RowVideoCallActiveSpeakerBinding.bind(view)

        internal fun bind() {
            clearListeners()

            // The click listener is set before the early return, so the row stays clickable even
            // while it is not rendered.
            itemView.setOnClickListener(SpeakerClickListener(this@ActiveSpeakerAdapter))

            if (!isScrolledToTop.get()) return
            renderJob?.cancel()
            clearListeners()
            itemView.setOnClickListener(SpeakerClickListener(this@ActiveSpeakerAdapter))

            // With one participant and no embedded page, the top tile is hidden and the main
            // container shows; the embedded page hides the main container and both main names.
            binding.wrapTopContainer.showIf(isEmbedded || participants.size > 1)
            binding.embeddedLabel.showIf(isEmbedded)
            binding.mainContainer.showIf(!isEmbedded)
            binding.mainShortName.showIf(!isEmbedded)
            binding.mainName.showIf(!isEmbedded)

            // A screen share takes the main container before any of the size-based cases.
            val speaking = participants.firstOrNull { it.isScreenShare }
            when {
                // On an embedded page only the top tile is bound, with mainParticipant, and the
                // label text is set.
                isEmbedded -> {
                    mainParticipant?.let { bindTop(it) }
                    binding.embeddedLabel.text = strings.getString("video_calls.embedded.label")
                }
                speaking != null -> {
                    mainParticipant?.let { bindTop(it) }
                    finishSwitch()
                    bindMain(speaking)
                }
                // With an empty list mainParticipant is null, so nothing is bound.
                participants.size <= 1 -> {
                    mainParticipant?.let { bindMain(it) }
                }
                // For example, with [own camera, A] the own camera goes on top and A in main;
                // three or more participants fall through to launchSwitch.
                participants.size == 2 -> {
                    mainParticipant?.let { bindTop(it) }
                    // Requires a participant with a subscriber; first throws otherwise.
                    bindMain(participants.first { it.hasSubscriber })
                    finishSwitch()
                }
                else -> launchSwitch()
            }
        }

        /**
         * Attaches the stream to the top container and registers topListener for its subscriber;
         * the initials show while video is off and the mic-off icon while audio is off, and the
         * listener keeps both current later.
         */
        private fun bindTop(participant: VideoCallItem) {
            participant.attachTo(binding.topContainer, true)
            binding.topName.text = when {
                participant.hasSubscriber -> participant.userName
                else -> youLabel
            }
            binding.topShortName.text = participant.initials
            state.addListener(topListener, participant.subscriber)
            binding.topShortName.revealIf(!participant.isVideoOn)
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (participant.isAudioOn) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * A non-zero audio level shows the top activity indicator and a zero level hides it, and
         * turning audio off also hides it.
         */
        private val topListener = object : SessionManager.StreamAudioListener {
            override fun onAudioLevel(alpha: Float) {
                binding.topActive.setAlphaVisibility(alpha)
            }

            override fun onVideoEnabled(visible: Boolean) {
                binding.topShortName.setHidden(visible)
            }

            override fun onAudioEnabled(visible: Boolean) {
                if (!visible) binding.topActive.setAlphaVisibility(0f)
                binding.topName.setMicIcon(visible)
            }
        }

        /**
         * Works like bindTop but uses the main container and mainListener, and the main tile has
         * no activity indicator.
         */
        internal fun bindMain(participant: VideoCallItem) {
            participant.attachTo(binding.mainContainer)
            binding.mainName.text = when {
                participant.hasSubscriber -> participant.userName
                else -> youLabel
            }
            binding.mainShortName.text = participant.initials
            state.addListener(mainListener, participant.subscriber)
            binding.mainShortName.revealIf(!participant.isVideoOn)
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (participant.isAudioOn) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        private val mainListener = object : SessionManager.StreamAudioListener {
            override fun onVideoEnabled(visible: Boolean) {
                binding.mainShortName.setHidden(visible)
            }

            override fun onAudioEnabled(visible: Boolean) {
                binding.mainName.setMicIcon(visible)
            }

            // Audio levels are ignored here because the main tile has no activity indicator to
            // drive.
            override fun onAudioLevel(alpha: Float) {
            }
        }

        // Picks the next participant for the main container, waits, then repeats.
        internal fun launchSwitch() {
            // Clearing first stops the listeners of the last round from piling up, and the scroll
            // check ends the loop because the self-call at the end passes through it.
            clearListeners()
            itemView.setOnClickListener(SpeakerClickListener(this@ActiveSpeakerAdapter))
            if (!isScrolledToTop.get()) return
            mainParticipant?.let { bindTop(it) }
            // For example, with [own, A, B] where B was heard lately, B becomes main, and three
            // seconds later the pick is made again.
            renderJob = scope.launch {
                // Pick order is any screen share, then one other than mainParticipant whose
                // subscriber was heard lately, then the first subscriber; first throws
                // NoSuchElementException when no participant has a subscriber.
                val newMain = participants.firstOrNull { it.isScreenShare }
                    ?: participants.firstOrNull { it != mainParticipant && it.subscriber in state.activeSubscribers }
                    ?: participants.first { it.hasSubscriber }

                prepareSwitch()
                finishSwitch()
                bindMain(newMain)
                // The delay runs on the injected dispatcher, which is IO by default, and
                // withContext then resumes in the scope's context for the next round.
                withContext(dispatcher) {
                    delay(3000L)
                }
                // Each round builds a new job and stores it in renderJob.
                launchSwitch()
            }
        }

        /**
         * Removes the click listener and both stream listeners before any rebind or on detach.
         */
        internal fun clearListeners() {
            itemView.setOnClickListener(null)
            state.removeListener(topListener)
            state.removeListener(mainListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLog.log("state: $newState")
            // Only a settled scroll counts, and layout managers other than GridLayoutManager are
            // ignored.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is GridLayoutManager) return

            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            // The row counts as top only when position 0 is completely visible; NO_POSITION (-1)
            // gives false.
            isScrolledToTop.set(first == 0)
            AppLog.log("first: $first")

            // Rebinds the holder at that position when it belongs to this adapter, and any
            // exception from bind, such as the NoSuchElementException from first, is swallowed.
            try {
                (recyclerView.findViewHolderForLayoutPosition(first) as? ActiveSpeakerViewHolder)?.bind()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A zero level hides the view and any other value shows it.
     */
    private fun View.setAlphaVisibility(alpha: Float) {
        revealIf(alpha != 0f)
    }

    private fun TextView.setMicIcon(visible: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(if (visible) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0)
    }

    private fun View.setHidden(hidden: Boolean) {
        revealIf(!hidden)
    }

    /**
     * Public entry point that takes the manager from the view model's repository, the app-wide
     * strings and scope, and IO for the switch delay.
     */
    constructor(sessionViewModel: SessionViewModel) : this(
        sessionViewModel = sessionViewModel,
        state = sessionViewModel.repository.manager,
        strings = AppServices.strings,
        scope = AppServices.scope,
        dispatcher = Dispatchers.IO,
    )

    companion object {
        // Forwards to the holder, so callers outside the adapter can start or restart the
        // switching loop.
        fun launchSwitchOf(holder: ActiveSpeakerViewHolder) {
            holder.launchSwitch()
        }

        // Forwards to the holder so callers can put a chosen participant in the main container.
        fun bindMainOf(holder: ActiveSpeakerViewHolder, participant: VideoCallItem) {
            holder.bindMain(participant)
        }

        fun finishSwitch() {}

        fun prepareSwitch() {}

        // Calls trigger on the session view model's stateHolder for the given adapter.
        fun bindSessionOf(adapter: ActiveSpeakerAdapter) {
            adapter.sessionViewModel.stateHolder.trigger()
        }
    }
}
