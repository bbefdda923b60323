/*
 * Turns block lists delivered by `dsObserver` into what the recycler adapter shows, keeping normal
 * results in `blocks` and search results in `searchBlocks`. Each delivery replaces one of those
 * lists, copies the active one into `adapterCollection`, redraws the adapter and then calls
 * `onDsResult`. `updateAdapterReceiver` redraws one row or the whole list on a broadcast, and the
 * swipe helper plus `resetPosition` return swiped rows to place.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.BlocksListNavView
import androidx.lifecycle.Observer
import o.MessageBar
import o.ScrollListener
import o.SwipeTouchHelper

/**
 * A NavFragment to display a [BlocksListNavDoc] in a list.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    private lateinit var adapter: BlocksListRecyclerAdapter
    /**
     * Must be assigned before `dsObserver` first runs, since the observer clears and fills it
     * without a check.
     */
    lateinit var blocks: MutableList<BlockInfo<*, *>>
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>

    /**
     * Blocks currently shown by the [adapter].
     */
    val adapterCollection = mutableListOf<BlockInfo<*, *>>()
    private val scrollListener = ScrollListener()

    private var searchQuery: String? = null
    /**
     * While true, every observer delivery also scrolls the list smoothly to the top.
     */
    private var isNewContent = false

    private val maxRefreshTime: Long = 5000

    private val itemTouchHelper = SwipeTouchHelper(BlocksListSwipeCallback(this))

    /**
     * Redraws the swiped row at its current adapter position, then clears the helper's swipe state
     * for that holder.
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { viewHolder ->
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        itemTouchHelper.resetSwipe(viewHolder)
    }

    val onASError: () -> Unit = {
        navView?.contentViews()?.recyclerView?.let { view ->
            MessageBar
                .make(view, trHelper.translate("general.network_error"), -1)
                .show()
        }
    }

    private val updateAdapterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing position extra reads as -1 and is skipped, so only a broadcast without the
            // key refreshes every row.
            if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                // Update specific adapter position
                val position = intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", -1)
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                    navView?.onAdapterUpdated()
                }
            } else {
                // Update all
                adapter.notifyDataSetChanged()
                navView?.onAdapterUpdated()
            }
        }
    }

    private val dsObserver: Observer<List<BlockInfo<*, *>>> = Observer { newCollection ->
        val isSearching = !TextUtils.isEmpty(searchQuery)
        if (isSearching) {
            hideEmptyState()
            searchBlocks.clear()
            searchBlocks.addAll(newCollection)
        } else {
            blocks.clear()
            // An empty list, or one that `isEmptyMeetings` rejects, leaves `blocks` cleared and
            // shows the empty state instead.
            if (!newCollection.isNullOrEmpty() && !isEmptyMeetings(newCollection)) {
                hideEmptyState()
                blocks.addAll(newCollection)
            } else {
                showEmptyState(newCollection)
            }
        }

        adapterCollection.clear()
        // The adapter reads this copy, so a search switches the view without touching `blocks`.
        adapterCollection.addAll(if (isSearching) searchBlocks else blocks)
        adapter.notifyDataSetChanged()

        // Smoothly scroll to top when searching or when the content is new
        if (isSearching || isNewContent) {
            if (navView?.contentViews() != null) {
                navView?.contentViews()!!.recyclerView.smoothScrollToPosition(0)
            }
        }

        // Runs after the adapter and scroll updates, on every delivery, including empty ones.
        onDsResult()
    }

    companion object
}
