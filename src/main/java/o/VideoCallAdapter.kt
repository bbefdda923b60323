package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.prirero.vibaa17.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Grid adapter for call tiles. Position 0 always spans the full two-column row, and tiles bind
 * their video only after a scroll settles.
 */
class VideoCallAdapter private constructor(
    private val sessionViewModel: SessionViewModel,
    private val binder: TileBinder
) : DiffListAdapter<CallTile, VideoCallAdapter.CallTileViewHolder>(
    DiffCallback()
) {

    constructor(sessionViewModel: SessionViewModel) : this(
        sessionViewModel,
        Sessions.getTileBinder()
    )

    init {
        // Ids come from each tile's key hash in getItemId, so a tile keeps its id across list
        // updates.
        setHasStableIds(true)
    }

    private var recyclerView: RecyclerView? = null

    @JvmField
    val isAttached = AtomicBoolean(false)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.log("state: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Video is bound only once scrolling stops, never during a fling.
                bindVisibleTiles(this@VideoCallAdapter)
            }
        }
    }

    private val fallbackName: String = Sessions.getLocalizer()
        .getString("conversation_nav.details.you")

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(i: Int): Int {
            if (i == 0) {
                return 2
            }

            // Shift past position 0, which always spans both columns, so the tile parity check
            // starts at zero.
            val index = i - 1
            // A lone last tile fills the row. With 6 items, position 5 has index 4, 4 % 4 == 0 and
            // 6 - 5 == 1, so it spans 2.
            return if (isLoneTile(this@VideoCallAdapter, index)) {
                2
            } else {
                1
            }
        }
    }

    class DiffCallback : ListDiff.ItemCallback<CallTile>() {
        /**
         * Identity uses equality, while a redraw is triggered only by a change in contentKey.
         */
        override fun areItemsTheSame(oldItem: CallTile, newItem: CallTile) = oldItem == newItem

        override fun areContentsTheSame(oldItem: CallTile, newItem: CallTile) =
            oldItem.contentKey() == newItem.contentKey()
    }

    inner class CallTileViewHolder(view: View) : RecyclerView.ViewHolder(view), TileBinder.Bindable {

        val binding: RowVideoCallSingleBinding
        var tile: CallTile? = null

        init {
            binding = RowVideoCallSingleBinding.bind(view)
        }

        fun bind() {
            // This is a no-op until bindVisibleTiles sets isAttached, so onBindViewHolder alone
            // renders nothing.
            if (isAttached.get().not()) {
                return
            }
            itemView.setOnClickListener { onTileClicked(this@VideoCallAdapter) }
            val current = tile
            if (current != null) {
                val callback = binder
                val bindable = this
                // The holder is registered with the binder before render and attach use it.
                callback.track(bindable)
                binding.name.text = if (current.hasName) current.displayName else fallbackName

                with(current) {
                    CallTile.render(current, binding.videoContainer)
                    // Attaching with the tile's index routes later state callbacks to this holder.
                    this.stateSource.attach(bindable, this.index)
                }

                current.let { bindState(it) }
            }
        }

        private fun bindState(media: CallTile) {
            val icon: Int
            if (media.isMicOn) {
                icon = 0
            } else {
                // A muted tile also hides its active indicator.
                onActiveChanged(0f)
                icon = R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            val hidden = media.isHidden
            ViewUtils.setVisible(binding.shortName, hidden.not())
            binding.shortName.text = media.label
        }

        override fun onActiveChanged(active: Float) {
            ViewUtils.setVisible(binding.active, active != 0f)
        }

        override fun onHiddenChanged(hidden: Boolean) {
            ViewUtils.setVisible(binding.shortName, hidden.not())
        }

        override fun onMicChanged(mic: Boolean) {
            val icon: Int
            if (mic) {
                icon = 0
            } else {
                onActiveChanged(0f)
                icon = R.drawable.ic_mic_off_mini
            }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(holder: CallTileViewHolder, i: Int) {
        val tiles = differ.items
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
            // Half of the parent's inner height, less 1dp in pixels. Height 1000, padding 20 and
            // 20, density 3 gives 480 - 3 = 477.
            val layoutParams = holder.binding.videoContainer.layoutParams as? BindingRootView.LayoutParams
            layoutParams?.let {
                it.verticalOffset =
                    (viewGroup.height - viewGroup.paddingBottom - viewGroup.paddingTop) / 2 - (Resources.getSystem().displayMetrics.density * 1.0f).toInt()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: CallTileViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Emptying the container stops a detached holder from keeping a rendered video view.
        holder.binding.videoContainer.removeAllViews()
        binder.track(holder)
    }

    override fun onViewRecycled(holder: CallTileViewHolder) {
        super.onViewRecycled(holder)
        // A recycled holder must not carry the previous tile's video into its next binding.
        holder.binding.videoContainer.removeAllViews()
        binder.track(holder)
    }

    override fun getItemId(i: Int): Long {
        val tiles = differ.items
        return tiles[i].key.hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        val manager: GridLayoutManager? =
            if (layoutManager is GridLayoutManager) layoutManager else null
        // Spans are customised only for a GridLayoutManager; other managers keep their defaults.
        manager?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(this.scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val manager: GridLayoutManager? =
            recyclerView.layoutManager as? GridLayoutManager
        manager?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(this.scrollListener)
        this.recyclerView = null
        // Later bind calls become no-ops until the next idle scroll sets this again.
        isAttached.set(false)
    }

    private fun onTileClicked(callAdapter: VideoCallAdapter) {
        callAdapter.sessionViewModel.tileClickListener.onTileClicked()
    }

    companion object {
        private fun isLoneTile(adapter: VideoCallAdapter, position: Int): Boolean {
            return adapter.itemCount != 0 && position % 4 == 0 && adapter.itemCount - (position + 1) == 1
        }

        private fun bindVisibleTiles(adapter: VideoCallAdapter) {
            adapter.recyclerView?.run {
                val layoutManager: RecyclerView.LayoutManager? =
                    this.layoutManager
                val manager = layoutManager as? GridLayoutManager
                manager?.let {
                    val first = manager.findFirstCompletelyVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    Logger.log("first: $first, last: $last")
                    // This is true only when the first fully visible position is above 0. Position
                    // 0 and NO_POSITION (-1) both leave tiles unbound.
                    adapter.isAttached.set(first > 0)
                    if (adapter.isAttached.get()) {
                        Logger.log("binding")
                        for (position in first..last) {
                            // One failing holder must not stop the remaining visible tiles from
                            // binding.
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
