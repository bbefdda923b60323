/*
 * Shows a list of blocks and, when the nav doc allows it, a search field in the navigation menu.
 * setNavMenu inflates the menu, hides the filtering item and, for searchable docs, styles the
 * search item and wires its SearchView. Submitting a query goes to search(), closing the field
 * restores the saved blocks and reloads, and a typed query survives menu re-creation through
 * searchQuery. refreshPage starts a reload and calls onDsResult after maxRefreshTime unless a load
 * is already running.
 */
package com.prirero.android.fragments

import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.vibaa17.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.AnalyticsTracker
import o.Event
import androidx.lifecycle.LifecycleOwner
import o.KeyboardHelper
import androidx.lifecycle.coroutineScope
import o.MenuItemViewFinder
import o.NavView
import o.NetworkChecks
import o.SearchEvent

class BlocksListNavFragment :
        ScrollableNavFragment<BlocksListNavDoc, NavView>(),
        EndlessScroll {

    /**
     * Must be assigned before the search field is closed, because showOriginalBlocks notifies it.
     */
    protected lateinit var adapter: BlocksListRecyclerAdapter
    /**
     * Backing list for the adapter; its contents are replaced in place, so the adapter keeps the
     * same instance.
     */
    protected val adapterCollection = mutableListOf<BlockInfo<*, *>>()

    /**
     * While true, refreshPage starts no new reload.
     */
    private var isBusy: Boolean = false
    /**
     * Lateinit: showOriginalBlocks reads it and throws if it was never assigned.
     */
    private lateinit var blocks: MutableList<BlockInfo<*, *>>
    private lateinit var searchBlocks: MutableList<BlockInfo<*, *>>


    private var searchView: SearchView? = null
    /**
     * Set on every text change, read on submit and restored into the view when the menu is
     * rebuilt; showOriginalBlocks resets it to null.
     */
    private var searchQuery: String? = null
    private var searchMenuItem: MenuItem? = null

    private fun hideFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger)?.isVisible = false
    }

    override fun setNavMenu() {
        inflateMenu(R.menu.menu_blocks_list)?.let { menu ->
             hideFiltersMenu(menu)

             // A missing navDoc counts as not searchable.
             val isSearchable = navDoc?.isSearchable() ?: false

            searchMenuItem = menu.findItem(R.id.menu_search)

            if (!isSearchable) {
                searchMenuItem?.isVisible = false
            }

            if (isSearchable) {
                // The return leaves setNavMenu from inside the inline let, so super.setNavMenu
                // runs once here and the later call is skipped, as is menu theming.
                if (searchMenuItem == null) {
                    super.setNavMenu()
                    return
                }

                searchMenuItem?.apply {
                    title = trHelper.translate("general.search")
                }

                initSearchView()
            }

            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }

        super.setNavMenu()
    }

    /**
     * Инициализация элемента ui поиска, с его стилизацией и стилизацией поля ввода.
     */
    private fun initSearchView() {
        // The cast throws if the item has no action view or it is not a SearchView.
        searchView = MenuItemViewFinder.getActionView(searchMenuItem) as SearchView
        Themer.applyView(searchView!!, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        searchView!!.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView!!.maxWidth = android.R.attr.width

        addSearchViewListeners()
        // Runs after the listeners are attached; setQuery passes submit=false, so restoring text
        // never starts a search.
        showSearchTextIfNecessary()

    }

    /**
     * Добавление слушателей
     */
    fun addSearchViewListeners() {
        searchView!!.setOnSearchClickListener {
            trackSearchEvent()
        }

        searchView!!.setOnCloseListener {
            // Returning false keeps SearchView's own close handling after the blocks are restored.
            showOriginalBlocks()
            false
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                // Only stores the text; nothing is searched until submit.
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardHelper.hideKeyboard(activity)

                // When offline, no search is sent; closing the dialog clears and collapses the
                // field.
                if (!NetworkChecks.isOnline()) {
                    var noInternetDialog: NoInternetDialog = NoInternetDialog()
                    noInternetDialog.setNoInternetDialogListener {
                        if (searchView != null) {
                            searchView!!.setQuery("", false)
                            searchView!!.isIconified = true
                        }
                    }
                    noInternetDialog.show(getFragmentManager()!!, "no_internet_dialog")
                    return true
                }

                // Uses the stored text, which the change listener keeps equal to the submitted
                // query.
                search(searchQuery)
                searchView!!.clearFocus()
                return true
            }
        })
    }

    companion object

    fun showSearchTextIfNecessary() {
        // isEmpty is true for both null and "", so neither is restored.
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, false)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    // show previously shown blocks
    private fun showOriginalBlocks() {
        (navDoc as BlocksListNavDoc).getDataSource().params.remove("search")
        // The search param is removed before loadBlocks, so the reload fetches the unfiltered
        // list.
        searchQuery = null
        searchBlocks.clear()

        adapterCollection.clear()
        adapterCollection.addAll(blocks)
        adapter.notifyDataSetChanged()

        navView?.scrollToTop()

        loadBlocks(false)
    }

    private fun trackSearchEvent() {
        val analytics = AnalyticsTracker.getInstance()
        val searchEvent: Event = SearchEvent()

        if (AnalyticsTracker.isEventAllowed(searchEvent) && !AnalyticsTracker.isTrackingEnabled()) {
            analytics.track(searchEvent)
        }
    }


    fun refreshPage() {
        if (!isBusy) {
            onReloadTriggered()

            val lifecycle = (this as LifecycleOwner).lifecycle
            // This scope is cancelled when the lifecycle is destroyed, so the delayed callback
            // does not run afterwards.
            lifecycle.coroutineScope.launch {
                delay(maxRefreshTime)
                // Runs once maxRefreshTime has passed, whether or not the load has reported a
                // result.
                onDsResult()
            }
            return
        }

        // a load is already running, so only the refresh indicator is stopped
        val refreshState = navView?.refreshState()
        refreshState?.setRefreshing(false)
    }
}
