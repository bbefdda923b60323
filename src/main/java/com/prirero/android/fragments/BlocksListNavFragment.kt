package com.prirero.android.fragments

import android.content.BroadcastReceiver
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.launch
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.recyclerview.widget.ItemTouchHelper
import shared.BlocksListNavState
import androidx.lifecycle.Observer
import shared.ScrollListener

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavState>(), EndlessScroll {

    private lateinit var adapter: BlocksListRecyclerAdapter
    private var headerExpanded = false
    private var isNewContent = false

    private lateinit var adapterCollection: List<BlockInfo<*, *>>
    private var maxRefreshTime: Long = 0
    private var isBusy: Boolean = false
    private var initialPaginationInfo: Any? = null

    private lateinit var scrollListener: ScrollListener
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null
    private var reloadWithParams: Any? = null
    private var sourceLoader: SourceLoader? = null

    private lateinit var resetPosition: Function1<RecyclerView.ViewHolder, Unit>


    private lateinit var onASError: Function0<Unit>
    private lateinit var updateAdapterReceiver: BroadcastReceiver


    private lateinit var dsObserver: Observer<List<BlockInfo<*, *>>>

    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null

    private var blocks: List<BlockInfo<*, *>>? = null

    private var searchBlocks: List<BlockInfo<*, *>>? = null

    private var searchQuery: String? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    override val recyclerView: RecyclerView?
        get() = navView?.viewHolder()?.recyclerView

    override fun isBusy(): Boolean {
        return isBusy
    }

    /**
     * Marks the fragment busy until a data source result arrives. onDsResult clears this flag, but
     * not the adapter's loading flag.
     */
    override fun loadMore(params: Map<String, Any>) {
        this.isBusy = true
        adapter.setLoading(true)
        val ds = navDoc!!.dataSource
        val dsParams = ds.params
        // The page params go into the data source before the loader is built from that same data
        // source.
        dsParams["page"] = params
        viewLifecycleOwner.lifecycleScope.launch {
            val loader = SourceLoader.forDataSource(navDoc!!.dataSource, navDoc!!.id)
            // Observing through viewLifecycleOwner stops delivery once the view is destroyed.
            // Every emission runs onDsResult.
            loader.load<JsonNode>().asLiveData().observe(viewLifecycleOwner) { onDsResult() }
        }
    }

    private fun onDsResult() {
        if (navView == null) return

        this.isBusy = false
        this.isNewContent = false

        val refreshView = navView?.refreshLayout()
        refreshView?.isRefreshing = false
        this.navView?.onLoadingFinished()
    }

    companion object {

        // Static state set up during class initialization.
        private var lookupBytes: ByteArray? = null
        private var lookupShorts: ShortArray? = null
        private var lookupBase: Int = 0
        private var lookupOffset: Int = 0
        private var altLookupBytes: ByteArray? = null
        private var altLookupOffset: Int = 0
        private var lookupLength: Int = 0
        private var altLookupShorts: ShortArray? = null
        private var lookupStep: Int = 0
        private var altLookupBase: Int = 0

        private const val KEY_BLOCKS = "blocks"

        const val RELOAD_WITH = "reload-with"
        const val KEY_ACTION_LABEL = "action_label"
        const val KEY_ADD_TO = "add_to"

        const val KEY_PAGE = "page"
        const val KEY_SEARCH = "search"
        const val KEY_RELOAD_WITH_PARAMS = "reload_with_params"
        const val KEY_PARAMS = "params"
        const val KEY_VALUE = "value"
        const val KEY_TARGET = "target"

        const val SET_LOADING = "set-loading"
        const val NEW_CONTENT = "blocks:new-content"

        const val RELOAD_ON_INSERT = "blocks:insert"
        const val RELOAD_ON_UPDATE = "blocks:update"
        const val RELOAD_ON_REMOVE = "blocks:remove"

        private const val NOT_FOUND = -1

        const val ERROR_NO_CONNECTION = "No connection"

        @JvmField
        val primaryTable: ByteArray = byteArrayOf()

        @JvmField
        val primarySeed: Int = 131

        private var branchStateLow: Int = 0
        private var branchStateHigh: Int = 1

        @JvmField
        val secondaryTable: ByteArray = byteArrayOf()

        @JvmField
        val secondarySeed: Int = 112

        @JvmField
        val tertiaryTable: ByteArray = byteArrayOf()

        @JvmField
        val tertiarySeed: Int = 16

        @JvmField
        internal var branchCounter: Int = 0

        @JvmField
        internal var branchToken: Int = 1

        init {
            write()
        }

        private var extraTable: ByteArray = byteArrayOf()

        @JvmField
        val readSeed: Int = 25

        init {
            read()
        }

        private val TAG = "BlocksListNavFragment"

        // Obfuscator runtime (GUIDE §7): set up the hidden-string tables, which are empty in this
        // tree; nothing is decoded.
        private fun write() {
            lookupBytes = byteArrayOf()
            lookupShorts = shortArrayOf()
        }

        private fun read() {
            altLookupBytes = byteArrayOf()
            altLookupShorts = shortArrayOf()
        }

        init {
            val next = branchToken + 41
            branchCounter = next % 128
        }
    }

}
