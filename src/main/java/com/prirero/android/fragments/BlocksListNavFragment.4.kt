/*
 * Shows a list of blocks in a recycler view inside a scrolling navigation layout. The block lists,
 * the adapter and the header state sit in fields, so they are kept when the view is rebuilt while
 * the fragment instance lives. Every adapter reads from the shared adapterCollection, which the
 * broadcast receiver and the LiveData observer clear and refill before redrawing. onCreateView
 * registers the receiver, builds the view, starts loading and attaches the scroll and touch
 * helpers, and onDestroyView unregisters the receiver. onViewCreated then sets up the toolbar and
 * hands it to the host activity unless the parent is a scanner fragment.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import com.google.android.material.appbar.AppBarLayout
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.vibaa17.R
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.ToolbarHost
import common.ScrollListener
import common.BlockItemTouchHelper
import common.BlocksListNavView
import common.AppHolder
import kotlin.math.abs

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    private var blocks: MutableList<BlockInfo<*, *>>? = null
    private var adapter: BlocksListRecyclerAdapter? = null
    private var searchBlocks: MutableList<BlockInfo<*, *>>? = null
    private var dsLiveData: LiveData<MutableList<BlockInfo<*, *>>>? = null
    /**
     * Holds the data source's "page" parameter, which is read only when the blocks list is first
     * created.
     */
    private var initialPaginationInfo: Any? = null
    private var headerExpanded: Boolean = false
    /**
     * This same list instance is passed to each adapter, so it is changed in place rather than
     * replaced.
     */
    val adapterCollection = mutableListOf<BlockInfo<*, *>>()

    //region ScrollHelper
    private val scrollListener = ScrollListener()
    private val itemTouchHelper = BlockItemTouchHelper()
    private val updateAdapterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // When blocks is null, the collection keeps its current contents and only the adapter
            // is rebuilt.
            blocks?.let {
                adapterCollection.clear()
                adapterCollection.addAll(it)
            }

            // A new adapter is created and set on the view, not just notified, so the view drops
            // any state held by the old adapter.
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)
            navView?.setAdapter(adapter!!)
        }
    }
    //endregion ScrollHelper

    private val dsObserver = Observer<MutableList<BlockInfo<*, *>>> { data ->
        adapterCollection.clear()
        // Unlike the receiver, this reuses the existing adapter and only notifies it of the new
        // contents.
        adapterCollection.addAll(data)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister call in onDestroyView, so each view lifetime holds one
        // registration.
        LocalBroadcastManager.getInstance(AppHolder.instance.context).registerReceiver(updateAdapterReceiver, IntentFilter("BlocksListRecyclerAdapter#UpdateAdapter"))
        val scrollV = inflateFragmentView(inflater, container, R.layout.nav_doc_scroll_container)
        val rootView = scrollV as ViewGroup
        navView = BlocksListNavView(this, navDoc, rootView)

        if (searchBlocks == null) {
            searchBlocks = ArrayList()
        }

        // A null blocks list marks the first view creation; otherwise the header state saved by
        // the offset listener is restored.
        if (blocks == null) {
            blocks = ArrayList()

            if (navDoc!!.dataSource.params != null && navDoc!!.dataSource.params.get("page") != null) {
                initialPaginationInfo = navDoc!!.dataSource.params.get("page")
            }
        } else {
            navView?.setHeaderExpanded(headerExpanded)
        }

        // A first creation loads with false; a rebuilt view reuses the existing adapter and calls
        // loadBlocks with its default argument.
        if (adapter == null) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks!!)
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)

            loadBlocks(false)
        } else {
            loadBlocks()
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed and do not stack
        // up across rebuilds.
        dsLiveData?.observe(viewLifecycleOwner, dsObserver)

        navView?.apply {
            setAdapter(adapter!!)
            // False when the bar has moved by its whole scroll range, e.g. offset -300 with
            // totalScrollRange 300; it is restored on view recreation.
            setOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                headerExpanded = abs(verticalOffset) != appBarLayout!!.totalScrollRange
            })
            initScrollViews()
            initToolbar()
            //region ScrollHelper
            with(scrollListener) {
                val recyclerView = contentHolder!!.recyclerView
                recyclerView.addOnScrollListener(listener)
                attach(recyclerView)
            }
            contentHolder?.recyclerView?.let { itemTouchHelper.attach(it) }
            //endregion ScrollHelper
        }
        return navView?.rootView()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(AppHolder.instance.context).unregisterReceiver(updateAdapterReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById<Toolbar>(R.id.blocks_toolbar)
        setupToolbarColor(toolbar)

        setTitle()

        // Inside a scanner fragment, the toolbar is not given to the activity as its action bar.
        if (parentFragment is ScannerNavFragment) return

        (activity as? ToolbarHost)?.setSupportActionBar(toolbar)
        (activity as? ToolbarHost)?.supportActionBar?.setNavIcon(hasNavIcon)
    }
}
