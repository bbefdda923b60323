package com.prirero.android.fragments

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import o.BlocksListNavView

/**
 * Displays a NavDoc as a list of blocks loaded from its data source.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    private var sourceLoaderJob: Job? = null
    private lateinit var sourceLoader: SourceLoader
    private var dsObserver: Observer<List<BlockInfo<*, *>>>? = null
    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null
    private var isBusy: Boolean = false
    private var searchQuery: String? = null


    private fun loadBlocks(resetCache: Boolean = false) {
        if (navView == null) return
        isBusy = true
        navView?.refreshLayout()?.isRefreshing = true

        val searcQueryNotEmpty = !TextUtils.isEmpty(searchQuery)
        if (searcQueryNotEmpty) {
            // The search term is written into the data source's own params, so it applies to every
            // later load until it is removed.
            navDoc!!.dataSource.params["search"] = searchQuery
        } else {
            // Clearing the key stops an earlier query from still filtering after the search box is
            // emptied.
            navDoc!!.dataSource.params.remove("search")
        }

        if (!::sourceLoader.isInitialized) {
            sourceLoader = SourceLoader.forDataSource(
                navDoc!!.dataSource,
                navDoc!!.id
            )
        }
        // An existing, unfiltered source only needs a reload when the cache is to be reset
        if (dsLiveData != null && !searcQueryNotEmpty && resetCache) {
            sourceLoader.reload(resetCache)
        } else {
            // Runs only while the view lifecycle is at least started, and ends with the view.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val ds = sourceLoader
                if (isHome) {
                    val shouldDelay = ds.delayedPreloadManager.shouldDelay()
                    if (shouldDelay) delay(ds.configurationManager.preloadDelay())
                }
                ds.load<List<BlockInfo<*, *>>>()
                    .catch { }
                    .asLiveData()
                    .apply {
                        // dsObserver must be set before this runs, or the !! throws.
                        observe(viewLifecycleOwner, dsObserver!!)
                        // Keeping the LiveData lets a later unfiltered cache reset call reload
                        // instead of launching another collection.
                        dsLiveData = this
                    }
            }
        }
    }

    private fun search(query: String) {
        searchQuery = query
        navView?.onSearch()
        loadBlocks()
    }

}
