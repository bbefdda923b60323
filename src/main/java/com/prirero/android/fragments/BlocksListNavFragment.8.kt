package com.prirero.android.fragments

import android.os.Bundle
import android.text.TextUtils
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import ui.NavViewHolder

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, NavViewHolder>(), EndlessScroll {

    lateinit var adapter: BlocksListRecyclerAdapter
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null
    lateinit var blocks: MutableList<BlockInfo<*, *>>
    private var isBusy = false
    private var reloadWithParams: Any? = null
    private var searchQuery: String? = null
    val adapterCollection = mutableListOf<BlockInfo<*, *>>()
    private var initialPaginationInfo: Any? = null

    override protected fun onReloadTriggered() {
        // Lets isBusy() tell the endless scroll that a load is in progress.
        isBusy = true
        if ((navDoc as BlocksListNavDoc).dataSource.params != null) {
            (navDoc as BlocksListNavDoc).dataSource.params!!.put("page", initialPaginationInfo)
            if (reloadWithParams != null)
                (navDoc as BlocksListNavDoc).dataSource.params!!.put("reload_with_params", reloadWithParams)

        }
        toggleLoadNewVisibility(false)
        newBlocks?.clear()
        // A null or empty query reloads the plain list; otherwise the search is rerun so the
        // filter survives the reload.
        if (TextUtils.isEmpty(searchQuery))
            loadBlocks(false)
        else
            search(searchQuery)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery))
            outState.putString("search_query", searchQuery)

    }

    override fun isBusy(): Boolean {
        return isBusy
    }

    // Adds the block at the end when "add_to" is "bottom", otherwise at the top and scrolls up to it.
    private fun addBlockOnTopOrBottom(item: BlockInfo<*, *>, data: HashMap<String, Any?>) {
        val addTo = data["add_to"]

        if (addTo != null && (addTo as String).equals("bottom", ignoreCase = true)) {
            blocks.add(item)
            // Inserting at blocks.size - 1 keeps adapterCollection in step with blocks, so both
            // lists must have the same length before the add.
            adapterCollection.add(blocks.size - 1, item)
            adapter.notifyItemInserted(blocks.size - 1)
        } else {
            blocks.add(0, item)
            adapterCollection.add(0, item)
            adapter.notifyItemInserted(0)
            navView?.content()!!.recyclerView.smoothScrollToPosition(0)

        }

        navView?.refresh()
    }
}
