/*
 * Shows video-call participants as tiles in a RecyclerView grid. Position 0 and some trailing
 * tiles span two columns. Each view holder puts its tile's video into a container and registers
 * itself with the SessionManager as the listener for that tile's subscriber. It unregisters when
 * detached or recycled. Binding is gated by isAttached: onBindViewHolder stores the tile, but bind
 * returns at once while the flag is false. Within this class the flag becomes true only when
 * scrolling stops with the first completely visible position above 0, and the visible holders are
 * then bound.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.VideoCallItem
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.vibaa17.R
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallAdapter private constructor(
    private val sessionViewModel: SessionViewModel,
    private val binder: SessionManager
) : ListAdapter<VideoCallItem, VideoCallAdapter.CallTileViewHolder>(
    DiffCallback()
) {

    /**
     * The SessionManager used for listener registration is taken from the view model's repository.
     */
    constructor(sessionViewModel: SessionViewModel) : this(
        sessionViewModel,
        sessionViewModel.repository.manager
    )

    init {
        // Ids come from each tile's label hash in getItemId, so a tile keeps its id across list
        // updates.
        setHasStableIds(true)
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Read by every bind call. It is public, so code outside this class can read or set it.
     * onDetachedFromRecyclerView resets it to false.
     */
    @JvmField
    val isAttached = AtomicBoolean(false)

    /**
     * Rebinding happens only once scrolling reaches SCROLL_STATE_IDLE, not on each scroll step.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLog.log("state: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                bindVisibleTiles(this@VideoCallAdapter)
            }
        }
    }

    /**
     * Label shown on a tile whose item has no subscriber.
     */
    private val fallbackName: String = AppServices.strings
        .getString("conversation_nav.details.you")

    /**
     * Returns 2 for full-width items and 1 otherwise. Position 0 always spans 2. A later position
     * spans 2 when isLoneTile holds for its index counted from position 1.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(i: Int): Int {
            if (i == 0) {
                return 2
            }

            val index = i - 1
            // With 6 items, position 5 has index 4, 4 % 4 == 0 and 6 - 5 == 1, so it spans 2. With
            // 7 items, position 6 has index 5 and spans 1.
            return if (isLoneTile(this@VideoCallAdapter, index)) {
                2
            } else {
                1
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<VideoCallItem>() {
        /**
         * Identity uses equality, while a redraw is triggered only by a change in hashCode.
         */
        override fun areItemsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem) =
            oldItem.hashCode() == newItem.hashCode()
    }

    inner class CallTileViewHolder(view: View) : RecyclerView.ViewHolder(view), SessionManager.StreamAudioListener {

        val binding: RowVideoCallSingleBinding
        /**
         * Set by onBindViewHolder before bind. When it is null, bind only sets the click listener.
         */
        var tile: VideoCallItem? = null

        init {
            binding = RowVideoCallSingleBinding.bind(view)
        }

        fun bind() {
            if (isAttached.get().not()) {
                return
            }
            itemView.setOnClickListener { onTileClicked(this@VideoCallAdapter) }
            val current = tile
            if (current != null) {
                val callback = binder
                val bindable = this
                // The holder leaves the call's listeners before it is attached again for this tile.
                callback.removeListener(bindable)
                binding.name.text = if (current.hasSubscriber) current.userName else fallbackName

                with(current) {
                    attachTo(binding.videoContainer)
                    // Attaching with the tile's subscriber routes its later audio/video callbacks to this holder.
                    callback.addListener(bindable, this.subscriber)
                }

                // Applies the tile's current mic and video state right away, so the views match
                // before any listener callback arrives.
                current.let { bindState(it) }
            }
        }

        /**
         * When audio is off, this clears the speaking indicator and shows the mic-off icon as the
         * start drawable; 0 clears the drawable. Initials are shown only while video is off.
         */
        private fun bindState(media: VideoCallItem) {
            val icon: Int
            if (media.isAudioOn) {
                icon = 0
            } else {
                onAudioLevel(0f)
                icon = R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            val hidden = media.isVideoOn
            ViewUtils.setVisible(binding.shortName, hidden.not())
            binding.shortName.text = media.initials
        }

        /**
         * Any nonzero level shows the active indicator, and 0 hides it.
         */
        override fun onAudioLevel(active: Float) {
            ViewUtils.setVisible(binding.active, active != 0f)
        }

        override fun onVideoEnabled(hidden: Boolean) {
            ViewUtils.setVisible(binding.shortName, hidden.not())
        }

        /**
         * Same mic handling as bindState, but driven by a SessionManager callback.
         */
        override fun onAudioEnabled(mic: Boolean) {
            val icon: Int
            if (mic) {
                icon = 0
            } else {
                onAudioLevel(0f)
                icon = R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    /**
     * The holder's tile comes from currentList at the bound position. bind applies it only if
     * isAttached is set.
     */
    override fun onBindViewHolder(holder: CallTileViewHolder, i: Int) {
        val tiles = currentList
        holder.tile = tiles[i]
        holder.bind()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CallTileViewHolder {
        return CallTileViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.row_video_call_single,
                viewGroup,
                false
            )
        ).also { holder ->
            holder.itemView.layoutParams.width = viewGroup.width / 2
            // Each tile is half the parent's width. Its video container is half the parent's inner
            // height, minus one dp in pixels. Height 1000, padding 20 top and 20 bottom, and
            // density 3 give 960 / 2 - 3 = 477.
            val layoutParams = holder.binding.videoContainer.layoutParams as? ViewGroup.LayoutParams
            layoutParams?.let {
                it.height =
                    (viewGroup.height - viewGroup.paddingBottom - viewGroup.paddingTop) / 2 - (Resources.getSystem().displayMetrics.density * 1.0f).toInt()
            }
        }
    }

    /**
     * Detach and recycle both drop the holder's video views and its listener registration, so an
     * off-screen holder gets no stream callbacks.
     */
    override fun onViewDetachedFromWindow(holder: CallTileViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.videoContainer.removeAllViews()
        binder.removeListener(holder)
    }

    override fun onViewRecycled(holder: CallTileViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.videoContainer.removeAllViews()
        binder.removeListener(holder)
    }

    /**
     * The id depends only on the tile's label.
     */
    override fun getItemId(i: Int): Long {
        val tiles = currentList
        return tiles[i].label.hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        // The span lookup is installed only when the layout manager is a GridLayoutManager at
        // attach time.
        val manager: GridLayoutManager? =
            if (layoutManager is GridLayoutManager) layoutManager else null
        manager?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(this.scrollListener)
    }

    /**
     * Undoes onAttachedToRecyclerView and resets isAttached. Binds then stay inert until an idle
     * scroll sets the flag again, or until outside code does.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val manager: GridLayoutManager? =
            recyclerView.layoutManager as? GridLayoutManager
        manager?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(this.scrollListener)
        this.recyclerView = null
        isAttached.set(false)
    }

    private fun onTileClicked(callAdapter: VideoCallAdapter) {
        // Every tile click goes to the view model's stateHolder.trigger(), whichever tile was
        // clicked.
        callAdapter.sessionViewModel.stateHolder.trigger()
    }

    companion object {
        /**
         * True when itemCount is nonzero, the index is a multiple of 4, and exactly one item
         * follows index + 1. That means position index + 1 is the last item.
         */
        private fun isLoneTile(adapter: VideoCallAdapter, position: Int): Boolean {
            return adapter.itemCount != 0 && position % 4 == 0 && adapter.itemCount - (position + 1) == 1
        }

        private fun bindVisibleTiles(adapter: VideoCallAdapter) {
            adapter.recyclerView?.run {
                val layoutManager: RecyclerView.LayoutManager? =
                    this.layoutManager
                val manager = layoutManager as? GridLayoutManager
                manager?.let {
                    // first counts only completely visible items, while last also counts partly
                    // visible ones. A first of 0, or -1 when no item is completely visible, leaves
                    // isAttached false, so nothing is bound.
                    val first = manager.findFirstCompletelyVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    AppLog.log("first: $first, last: $last")
                    adapter.isAttached.set(first > 0)
                    if (adapter.isAttached.get()) {
                        AppLog.log("binding")
                        for (position in first..last) {
                            // Each holder binds inside its own try, so an exception from one tile
                            // does not stop the rest. Positions with no holder give null and are
                            // skipped.
                            try {
                                val holder = findViewHolderForAdapterPosition(position)
                                (holder as? CallTileViewHolder)?.bind()
                            } catch (ex: Exception) {
                                // ignore
                            }
                        }
                    }
                }
            }

        }
    }
}
