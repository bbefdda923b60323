/*
 * A fragment that shows a list of blocks and keeps three lists: the full list, the search results,
 * and a display list that mirrors whichever of the two the nav doc's data source selects through
 * its "search" parameter. App notifications reach the fragment through the receiver built in
 * getAppReloadReceiver and go to onNotificationData. That method shows or hides the refresh
 * spinner, inserts or removes blocks, buffers incoming content, or stores reload parameters and
 * then calls onReloadTriggered. onDestroyView undoes the view wiring and drops the references to
 * the view and listeners.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppProvider
import common.BlockItemTouchHelper
import common.BlocksListNavView
import common.BlocksScrollListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.NotificationReloadReceiver

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView?>(),
    EndlessScroll {

    lateinit var blocks: MutableList<BlockInfo<*, *>>
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>
    /**
     * Stays index-aligned with blocks while no search is active and with searchBlocks while one
     * is, so a removal can reuse the same index here and in the adapter notice.
     */
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()
    lateinit var adapter: BlocksListRecyclerAdapter
    private lateinit var itemTouchHelper: BlockItemTouchHelper
    private lateinit var updateAdapterReceiver: BroadcastReceiver
    private lateinit var scrollListener: BlocksScrollListener

    /**
     * Created lazily and filled across successive "blocks:new-content" notifications.
     */
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null
    private var reloadWithParams: Any? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null detaches the helper from its RecyclerView.
        itemTouchHelper.attachToRecyclerView(null)

        LocalBroadcastManager.getInstance(AppProvider.getCollectionMpApp() as Context).unregisterReceiver(updateAdapterReceiver)

        // The safe call skips stopping when no load is pending.
        scrollListener.pendingLoad.get()?.stop()

        searchView?.apply {
            setOnCloseListener(null)
            setOnQueryTextListener(null)
            setOnSearchClickListener(null)
            // Inside apply this assigns the fragment's property, after the three listeners are
            // cleared.
            searchView = null
        }

        navView = null
        searchMenuItem = null
    }

    /**
     * Document changes and plain notifications both reload the list, while data notifications go
     * to the fragment's own handler.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : NotificationReloadReceiver() {
        override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
            onReloadTriggered()
        }

        override fun onNotify() {
            onReloadTriggered()
        }

        override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
            this@BlocksListNavFragment.onNotificationData(notificationType, notificationData)
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
        // A missing target stays null, and equals on null returns false, so the id-checked
        // branches ignore it.
        val target = notificationData["target"] as String?

        when (notificationType) {
            "set-loading" -> {
                // Matching ignores case, so a target of "Feed" reaches a nav doc whose id is
                // "feed".
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    val value = ObjectMapperFactory.getObjectMapper()
                        .convertValue(notificationData.get("value"), java.lang.Boolean.TYPE)
                    navView?.getRefreshLayout()?.setRefreshing(value)
                }
                return
            }
            "blocks:update" -> return
            "blocks:insert" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    val newBlocks = ObjectMapperFactory.getObjectMapper()
                        .convertValue(notificationData["blocks"], object : TypeReference<List<BlockInfo<*, *>>>() {})
                    // Jackson returns null when "blocks" is absent, so the code falls back to a
                    // single "block" entry.
                    newBlocks?.let {
                        addBlocksOnTopOrBottom(it, notificationData)
                    } ?: run {
                        val newBlock = ObjectMapperFactory.getObjectMapper()
                            .convertValue(notificationData["block"], BlockInfo::class.java)
                        addBlockOnTopOrBottom(newBlock, notificationData)
                    }
                }
                return
            }
            "blocks:remove" -> {
                // The block is looked up in both lists separately because it may be in either one
                // or in both.
                val indexInBlocksCollection = findInCollection(target, blocks)
                val indexInSearchBlocksCollection = findInCollection(target, searchBlocks)
                if (indexInBlocksCollection != -1) {
                    blocks.removeAt(indexInBlocksCollection)
                    // The display list and adapter change only when the full list is the one on
                    // screen.
                    if (navDoc!!.dataSource.params["search"] == null) {
                        adapterCollection.removeAt(indexInBlocksCollection)
                        adapter.notifyItemRemoved(indexInBlocksCollection)
                        navView?.onItemsChanged()
                        if (blocks.isEmpty()) {
                            // Once the last block is removed, the list loads again instead of
                            // staying empty.
                            loadBlocks(false)
                        }
                    }
                }
                if (indexInSearchBlocksCollection != -1) {
                    searchBlocks.removeAt(indexInSearchBlocksCollection)
                    if (navDoc!!.dataSource.params["search"] != null) {
                        // With a search active, the display list mirrors searchBlocks, so the
                        // search index is used.
                        adapterCollection.removeAt(indexInSearchBlocksCollection)
                        adapter.notifyItemRemoved(indexInSearchBlocksCollection)
                        navView?.onItemsChanged()
                    }
                }
                return
            }
            "blocks:new-content" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    if (newBlocks == null) {
                        newBlocks = arrayListOf()
                    }
                    val objectMapper = ObjectMapperFactory.getObjectMapper()
                    // The "blocks" entry must be present, or the non-null assertion throws.
                    val blocksArray = notificationData["blocks"] as ArrayList<*>?
                    blocksArray!!.forEach { newBlocks!!.add(objectMapper.convertValue(it, BlockInfo::class.java)) }

                    // The label may be null when the notification has no "action_label".
                    onNewItemsAvailable(notificationData["action_label"] as String?)
                }
                return
            }
            "reload-with" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                reloadWithParams = notificationData["params"]
            } else {
                return
            }
        }

        // Reached by a matching "reload-with" and by any notification type not listed above.
        onReloadTriggered()
    }

    private fun addBlocksOnTopOrBottom(
        blocksInfo: List<BlockInfo<*, *>>,
        notificationData: HashMap<String, Any?>,
    ) {
        // Only an "add_to" equal to "bottom", in any case, appends. For example, inserting [X]
        // into [A,B] gives [A,B,X] with "Bottom" and [X,A,B] when the key is missing or has any
        // other value.
        if (notificationData["add_to"] != null && (notificationData["add_to"] as String?).equals("bottom", ignoreCase = true)) {
            blocks.addAll(blocksInfo)
        } else {
            blocks.addAll(0, blocksInfo)
        }
        // When no search is shown, the whole adapter list is rebuilt from blocks, so the change
        // notice covers every position instead of just the inserted range.
        if (navDoc!!.dataSource.params["search"] == null) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks)
            adapter.notifyDataSetChanged()
            navView?.onItemsChanged()
        }
    }
}
