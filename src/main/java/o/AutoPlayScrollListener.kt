package o

import java.lang.ref.WeakReference

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class AutoPlayScrollListener {

    /**
     * Store current displayed pattern.
     */
    var currentPattern = WeakReference<Playable>(null)

    /**
     * Reused across calls and allocated once, with one entry per span.
     */
    private var spanPositions: IntArray? = null

    /**
     * Listener to detect when the list scroll state become IDLE, and start the first Playable pattern if any.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Acts only once scrolling settles, not on every frame of a scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onIdle(recyclerView)
            }
        }
    }

    /**
     * Method called by `scrollListener` when the scroll become IDLE
     * Will automatically play any Playable visible element in the list.
     * Will stop any playable that is not visible anymore.
     */
    fun onIdle(lv: RecyclerView) {
        // Check if preference is activated
        if (!(common.Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .settings.autoPlay
        ) return

        // Get layout manager to get the first visible element
        val layoutManager = lv.layoutManager ?: return
        var firstItem = -1
        var lastItem = -1

        // Get first visible and last visible position
        if (layoutManager is LinearLayoutManager) {
            firstItem = layoutManager.findFirstVisibleItemPosition()
            lastItem = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Only single-span staggered grids are handled. Other layout managers leave both
            // positions at -1.
            if (layoutManager.spanCount != 1) {
                return
            }
            if (spanPositions == null) {
                spanPositions = IntArray(layoutManager.spanCount)
            }
            // An empty result array falls back to -1.
            firstItem = layoutManager.findFirstVisibleItemPositions(spanPositions).firstOrNull() ?: -1
            lastItem = layoutManager.findLastVisibleItemPositions(spanPositions).firstOrNull() ?: -1
        }
        // Stops when nothing is visible or the range is inverted.
        if (firstItem < 0 || lastItem < 0 || lastItem < firstItem) {
            return
        }

        // We will try to detect if there is a new playable item visible.
        var newItem: Playable? = null

        // Loop through all visible items
        for (i in firstItem..lastItem) {
            val viewHolder = lv.findViewHolderForAdapterPosition(i)
            if (viewHolder is Playable
                && viewHolder.isPlayable()
            ) {
                // If the item is playable (using a Pattern) set the item as the new playable item.
                newItem = viewHolder
                // Only the first visible playable item is chosen. Later ones are not started.
                break
            }
        }

        // Compared by reference. A collected weak reference reads as null.
        if (currentPattern.get() != newItem) {
            // stop the current auto-playing pattern
            currentPattern.get()?.stop()
            // The old pattern is stopped before being replaced, so two never play together.
            currentPattern = WeakReference(newItem)
            // and start to play the new Playable.
            if (currentPattern.get() == null) {
                (common.Repository.getInstance()
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
                    .let {
                        // With no visible playable item, playback is cleared and the settings are
                        // reset.
                        it.settings.playback = null
                        it.settings.reset()
                    }
            } else {
                currentPattern.get()?.start()
            }
        } else if (currentPattern.get() == newItem && newItem?.isStopped() == true) {
            // The same item stays current but is restarted if it had stopped.
            currentPattern.get()?.start()
        }
    }
}
