/*
 * Shows a navigation document's blocks in a pull-to-refresh list, with search, endless paging,
 * swipe handling and updates pushed through notifications. The RecyclerView only ever sees
 * adapterCollection, and loadBlocks streams the data source's result into it through dsObserver.
 * blocks keeps the unfiltered list and searchBlocks the current search results; the change paths
 * (load, page, insert, remove, closing search) edit one of these and then refill or patch
 * adapterCollection before notifying the adapter. isBusy is set when a load starts and cleared
 * only by onDsResult, which also stops the refresh spinner. Notifications arrive through
 * appReloadReceiver and are dispatched by type in onNotificationData.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.vibaa17.R
import kotlinx.coroutines.flow.catch
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.conversation.FetchRequestLambda
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.recyclerview.widget.ItemTouchHelper
import shared.BlocksListNavState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import shared.ScrollListener
import android.text.InputType
import android.view.Menu
import android.view.inputmethod.EditorInfo
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import app.EventTracker
import o.DeviceUtils
import common.NetworkState
import o.AnalyticsEvent
import o.SearchEvent

/**
 * Displays a NavDoc as a list of blocks loaded from its data source.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavState>(), EndlessScroll {

    /**
     * Created once per fragment instance in onCreateView and kept when the view is recreated, so
     * the rows already loaded survive; it reads adapterCollection directly.
     */
    lateinit var adapter: BlocksListRecyclerAdapter
    private var headerExpanded = false
    /**
     * Set when the "new items" label is tapped so the next result scrolls the list to the top;
     * onDsResult resets it.
     */
    private var isNewContent = false

    /**
     * The list the adapter was built over; each change to it has to be followed by an adapter
     * notify call, or the rows and the data go out of step.
     */
    private lateinit var adapterCollection: MutableList<BlockInfo<*, *>>
    /**
     * Milliseconds after an idle pull-to-refresh at which onDsResult is forced, so the spinner
     * stops within 5000 ms even without a result.
     */
    private var maxRefreshTime: Long = 5000
    /**
     * True from the start of any load until onDsResult runs; refreshPage ignores pulls while it is
     * set, and isBusy() reports it.
     */
    private var isBusy: Boolean = false
    /**
     * The data source's first "page" value, captured together with the adapter so that a reload
     * can put pagination back to the start after loadMore has overwritten it.
     */
    private var initialPaginationInfo: Any? = null

    private lateinit var scrollListener: ScrollListener
    /**
     * Built with this fragment, attached to the list in onCreateView and detached in
     * onDestroyView, so one helper serves each recreated view.
     */
    private val itemTouchHelper = ItemTouchHelper(BlocksListNavSwipeCallback(this))
    /**
     * Blocks gathered from "blocks:new-content" notifications while the "new items" label is
     * offered; onReloadTriggered clears them.
     */
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null
    /**
     * Set by a "reload-with" notification for this document and sent as "reload_with_params" with
     * every later reload; it stays set once stored.
     */
    private var reloadWithParams: Any? = null
    /**
     * Made on the first loadBlocks and reused afterwards; loadMore builds its own loader for each
     * page instead.
     */
    private var sourceLoader: SourceLoader? = null

    /**
     * Puts a swiped row back: the item at its current position is redrawn and the touch helper is
     * told the row's view has detached, so it drops its state for that view.
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { viewHolder ->
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        itemTouchHelper.onChildViewDetachedFromWindow(viewHolder.itemView)
    }

    /**
     * Shows a short network-error snackbar on the list; without a view holder, for example after
     * the view is destroyed, nothing is shown.
     */
    val onASError: () -> Unit = {
        navView?.viewHolder()?.recyclerView?.let { view ->
            Snackbar
                .make(view, trHelper.translate("general.network_error"), Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Listens for local "BlocksListRecyclerAdapter#UpdateAdapter" broadcasts; registered in
     * onCreateView and unregistered in onDestroyView.
     */
    private val updateAdapterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent carrying a position redraws only that row; without the extra every row is
            // redrawn.
            if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                // Update specific adapter position
                val position = intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", -1)
                // getIntExtra gives -1 when the extra is not an int, so that and any other
                // negative position are ignored.
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                    navView?.refresh()
                }
            } else {
                // Update all
                adapter.notifyDataSetChanged()
                navView?.refresh()
            }
        }
    }


    /**
     * Recreated in each onCreateView so it works on the current view; loadBlocks subscribes it to
     * the data source's LiveData.
     */
    private lateinit var dsObserver: Observer<List<BlockInfo<*, *>>>

    /**
     * The stream from the last launched load; once set, an unfiltered loadBlocks with resetCache
     * asks the loader to reload instead of subscribing again.
     */
    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null

    /**
     * The unfiltered list; shown again when search closes, and the list that notification inserts
     * and removals edit.
     */
    private var blocks: MutableList<BlockInfo<*, *>> = ArrayList()

    /**
     * Results of the current search, grown by loadMore pages and cleared when the search closes.
     */
    private var searchBlocks: MutableList<BlockInfo<*, *>> = ArrayList()

    /**
     * A non-empty value means search mode: loadBlocks sends it as the "search" param and results
     * go to searchBlocks. It changes on each keystroke, but a search load runs only on submit.
     */
    private var searchQuery: String? = null

    /**
     * Held only while the view exists; onDestroyView removes its listeners and drops both
     * references.
     */
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)
        // Wraps the inflated root; later calls reach the list, refresh layout and label through
        // navView.
        val view = BlocksListNavState(this, navDoc, rootView)
        navView = view

        // On a recreated view the existing adapter and its rows are kept, and the first page value
        // is not captured again.
        if (!::adapter.isInitialized) {
            adapterCollection = ArrayList()
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)
            // KEY_PAGE is "page", the same key that onReloadTriggered and loadMore write.
            initialPaginationInfo = navDoc.dataSource?.params?.get(KEY_PAGE)
        }
        dsObserver = Observer { newCollection ->
            // A search's results are searchBlocks; blocks keeps the last unfiltered list.
            if (TextUtils.isEmpty(searchQuery)) blocks = newCollection.toMutableList() else searchBlocks = newCollection.toMutableList()
            // The adapter holds adapterCollection, so it is refilled in place before the change
            // is signalled.
            adapterCollection.apply {
                clear()
                addAll(newCollection)
            }
            adapter.notifyDataSetChanged()
            // Smoothly scroll to top when searching or when the content is new
            if (!TextUtils.isEmpty(searchQuery) || isNewContent) {
                if (navView?.viewHolder() != null) {
                    navView?.viewHolder()!!.recyclerView.smoothScrollToPosition(0)
                }
            }
            // Ends the busy state and the spinner after each delivery.
            onDsResult()
        }

        view.viewHolder().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view.viewHolder().recyclerView.adapter = adapter
        // A pull goes through refreshPage, which only stops the spinner while a load is running.
        view.refreshLayout().setOnRefreshListener { refreshPage() }
        itemTouchHelper.attachToRecyclerView(view.viewHolder().recyclerView)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateAdapterReceiver, IntentFilter("BlocksListRecyclerAdapter#UpdateAdapter"))
        // With resetCache false this takes the launch path, so a recreated view gets dsObserver
        // subscribed to a fresh load.
        loadBlocks()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById<Toolbar>(R.id.blocks_toolbar)
        setupToolbarColor(toolbar)

        setTitle()

        // Inside the scanner's fragment the toolbar is styled and titled but is not made the
        // activity's action bar.
        if (parentFragment is ScannerNavFragment) return

        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(hasNavIcon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the touch helper and the receiver so neither outlives the destroyed view.
        itemTouchHelper.attachToRecyclerView(null)

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateAdapterReceiver)

        // These listeners reference this fragment, so they are cleared before the view reference
        // is dropped.
        searchView?.apply {
            setOnCloseListener(null)
            setOnQueryTextListener(null)
            setOnSearchClickListener(null)
            searchView = null
        }

        searchMenuItem = null
    }

    /**
     * Starts over from the first page: the saved page value and any stored reload-with params go
     * into the data source params, the label and its queued blocks are dropped, and either the
     * plain list or the active search is fetched again.
     */
    override protected fun onReloadTriggered() {
        isBusy = true
        // Without params nothing is written, so "page" keeps whatever value it last had.
        if (navDoc.dataSource.params != null) {
            navDoc.dataSource.params!!.put("page", initialPaginationInfo)
            if (reloadWithParams != null)
                navDoc.dataSource.params!!.put("reload_with_params", reloadWithParams)

        }
        toggleLoadNewVisibility(false)
        newBlocks?.clear()
        // search() reloads through loadBlocks as well, and also tells the state object that a
        // search is running.
        if (TextUtils.isEmpty(searchQuery))
            loadBlocks(false)
        else
            search(searchQuery!!)
    }

    /**
     * Only a non-empty query is saved, under "search_query".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery))
            outState.putString("search_query", searchQuery)

    }

    /**
     * Starts a load of the current list, filtered when searchQuery is set. Example: with query
     * "abc", params["search"] becomes "abc" and a new stream is launched; with an empty query, an
     * earlier stream and resetCache true, only sourceLoader.reload(true) is called.
     */
    private fun loadBlocks(resetCache: Boolean = false) {
        // Without a view the result could not be shown, so no load starts and isBusy is left
        // unchanged.
        if (navView == null) return
        isBusy = true
        navView?.refreshLayout()?.isRefreshing = true

        // Setting or removing "search" on every call keeps the params in step with searchQuery.
        val searcQueryNotEmpty = !TextUtils.isEmpty(searchQuery)
        if (searcQueryNotEmpty) {
            navDoc!!.dataSource.params["search"] = searchQuery
        } else {
            navDoc!!.dataSource.params.remove("search")
        }

        if (sourceLoader == null) {
            sourceLoader = SourceLoader.forDataSource(
                navDoc!!.dataSource,
                navDoc!!.id
            )
        }
        // An existing, unfiltered source only needs a reload when the cache is to be reset
        if (dsLiveData != null && !searcQueryNotEmpty && resetCache) {
            sourceLoader!!.reload(resetCache)
        } else {
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val ds = sourceLoader!!
                // Only the home screen may wait: if the preload manager asks for it, the load
                // starts after the configured delay.
                if (isHome) {
                    val shouldDelay = ds.delayedPreloadManager.shouldPreload()
                    if (shouldDelay) delay(ds.configurationManager.preloadDelay())
                }
                ds.load<List<BlockInfo<*, *>>>()
                    // A failed load ends the busy state and the spinner and says so.
                    .catch {
                        onDsResult()
                        onASError()
                    }
                    .asLiveData()
                    .apply {
                        // Observing through viewLifecycleOwner stops delivery with the view;
                        // dsLiveData records that a stream exists, which enables the reload-only
                        // path.
                        observe(viewLifecycleOwner, dsObserver)
                        dsLiveData = this
                    }
            }
        }
    }

    /**
     * Records the query, lets the state object react, then loads; a null or empty query loads the
     * unfiltered list.
     */
    private fun search(query: String?) {
        searchQuery = query
        navView?.onSearch()
        loadBlocks()
    }

    /**
     * The filtering entry of the menu is hidden on this screen.
     */
    private fun hideFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger)?.isVisible = false
    }

    /**
     * Builds the toolbar menu: filters hidden, the search item shown and wired only for a
     * searchable document, then themed. If inflateMenu returns null, only the base setup runs.
     */
    override fun setNavMenu() {
        inflateMenu(R.menu.menu_blocks_list)?.let { menu ->
             hideFiltersMenu(menu)

             val isSearchable = navDoc?.isSearchable() ?: false

            searchMenuItem = menu.findItem(R.id.menu_search)

            if (!isSearchable) {
                searchMenuItem?.isVisible = false
            }

            if (isSearchable) {
                // A searchable document whose menu has no search item falls back to the base setup
                // and skips theming.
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
        // The search item's action view has to be a SearchView, or this cast throws.
        searchView = searchMenuItem?.actionView as SearchView
        Themer.applyView(searchView!!, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        searchView!!.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView!!.maxWidth = android.R.attr.width

        // Listeners go on before the query is restored, so the restored text passes through
        // onQueryTextChange, which just stores it again.
        addSearchViewListeners()
        showSearchTextIfNecessary()

    }

    /**
     * Добавление слушателей
     */
    fun addSearchViewListeners() {
        // Opening the search field counts as a search event for analytics.
        searchView!!.setOnSearchClickListener {
            trackSearchEvent()
        }

        // Closing shows the unfiltered list again; returning false lets the SearchView run its own
        // close handling.
        searchView!!.setOnCloseListener {
            showOriginalBlocks()
            false
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Only stores the text; returning true marks the change as handled, and no load
                // runs until submit.
                searchQuery = newText
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                DeviceUtils.hideKeyboard(activity)

                // An offline submit shows a dialog instead of searching; the dialog's listener
                // clears the query and collapses the field.
                if (!NetworkState.isOnline()) {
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

                // searchQuery already holds the typed text from onQueryTextChange, so that is what
                // is searched.
                search(searchQuery)
                searchView!!.clearFocus()
                return true
            }
        })
    }

    /**
     * Restores a kept query into the field and expands it without leaving it focused.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, false)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    // show previously shown blocks
    private fun showOriginalBlocks() {
        // Removing "search" first makes later inserts and removals treat the list as unfiltered.
        navDoc.getDataSource().params.remove("search")
        searchQuery = null
        searchBlocks.clear()

        // The last unfiltered rows appear at once, then loadBlocks fetches a fresh copy.
        adapterCollection.clear()
        adapterCollection.addAll(blocks)
        adapter.notifyDataSetChanged()

        navView?.scrollToTop()

        loadBlocks(false)
    }

    /**
     * The event is sent only when the tracker accepts it and do-not-track is off.
     */
    private fun trackSearchEvent() {
        val analytics = EventTracker.instance
        val searchEvent: AnalyticsEvent = SearchEvent()

        if (EventTracker.isValid(searchEvent) && !EventTracker.isDoNotTrack()) {
            analytics.track(searchEvent)
        }
    }

    /**
     * An idle pull reloads and also schedules onDsResult after maxRefreshTime, so the spinner and
     * busy flag clear within 5 seconds even with no result; that coroutine runs in the fragment's
     * lifecycle scope, not the view's.
     */
    fun refreshPage() {
        if (!isBusy) {
            onReloadTriggered()

            val lifecycle = (this as LifecycleOwner).lifecycle
            lifecycle.coroutineScope.launch {
                delay(maxRefreshTime)
                onDsResult()
            }
            return
        }

        // a load is already running, so only the refresh indicator is stopped
        val refreshState = navView?.refreshLayout()
        refreshState?.setRefreshing(false)
    }

    /**
     * Null once the view is gone.
     */
    override val recyclerView: RecyclerView?
        get() = navView?.viewHolder()?.recyclerView

    override fun isBusy(): Boolean {
        return isBusy
    }

    /**
     * Marks the fragment busy until a data source result arrives. The page's blocks are added after
     * the shown ones once the adapter's loading row is taken away; onDsResult clears the busy flag.
     */
    override fun loadMore(params: Map<String, Any>) {
        this.isBusy = true
        adapter.setLoading(true)
        // The page value from the scroll logic replaces "page" in the shared params, so later
        // loads carry it too until onReloadTriggered writes the first page back.
        val ds = navDoc!!.dataSource
        val dsParams = ds.params
        dsParams["page"] = params
        viewLifecycleOwner.lifecycleScope.launch {
            // A new loader is made for each page, separate from sourceLoader.
            val loader = SourceLoader.forDataSource(navDoc!!.dataSource, navDoc!!.id)
            // Observing through viewLifecycleOwner stops delivery once the view is destroyed.
            // The page is loaded once, not followed in the cache, so its blocks are added once.
            loader.load<List<BlockInfo<*, *>>?>(cache = false).asLiveData().observe(viewLifecycleOwner) { page ->
                adapter.setLoading(false)
                // A null page still clears the loading row and, through onDsResult, the busy
                // state. Pages go to searchBlocks during a search and to blocks otherwise, keeping
                // that list in step with adapterCollection.
                page?.let {
                    (if (TextUtils.isEmpty(searchQuery)) blocks else searchBlocks).addAll(it)
                    adapterCollection.addAll(it)
                    adapter.notifyDataSetChanged()
                }
                onDsResult()
            }
        }
    }

    /**
     * Ends any load: clears the busy and new-content flags, stops the spinner and tells the state
     * object. Without a view it returns early and both flags stay set.
     */
    private fun onDsResult() {
        if (navView == null) return

        this.isBusy = false
        this.isNewContent = false

        val refreshView = navView?.refreshLayout()
        refreshView?.isRefreshing = false
        this.navView?.onLoadingFinished()
    }

    /**
     * Shows the label with the notification's text. A tap marks the next result as new so the list
     * scrolls up, removes its own listener so one tap gives one refresh, and refreshes.
     */
    private fun onNewItemsAvailable(msg: String?) {
        val loadNewHolder = navView?.loadNewHolder() ?: return
        val newItemsLabel = loadNewHolder.newItemsLabel ?: return
        newItemsLabel.text = msg
        toggleLoadNewVisibility(true)
        newItemsLabel.setOnClickListener {
            isNewContent = true
            newItemsLabel.setOnClickListener(null)
            refreshPage()
        }
    }

    /**
     * Fades and scales the "new items" label in or out over 300 ms.
     */
    private fun toggleLoadNewVisibility(shouldBeVisible: Boolean) {
        val loadNewHolder = navView?.loadNewHolder() ?: return
        val newItemsLabel = loadNewHolder.newItemsLabel

        // A label already in the wanted state is not animated again.
        if (newItemsLabel.visibility == View.VISIBLE && shouldBeVisible) return
        if (newItemsLabel.visibility == View.GONE && !shouldBeVisible) return

        // Start values are the far end of the animation: showing runs alpha 0 to 0.95 and scale
        // 0.5 to 1, hiding runs alpha 0.95 to 0 and scale 1 to 0.5.
        val alpha = if (shouldBeVisible) 0f else 0.95f
        val scale = if (shouldBeVisible) 0.5f else 1f

        newItemsLabel.alpha = alpha
        newItemsLabel.scaleX = scale
        newItemsLabel.scaleY = scale

        newItemsLabel.animate()
                .alpha(if (shouldBeVisible) 0.95f else 0f)
                .scaleX(if (shouldBeVisible) 1f else 0.5f)
                .scaleY(if (shouldBeVisible) 1f else 0.5f)
                .setListener(object : AnimatorListenerAdapter() {
                    // Makes the label visible before it fades in and hides it once it has faded out.
                    override fun onAnimationStart(animation: Animator) {
                        if (shouldBeVisible) newItemsLabel.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!shouldBeVisible) newItemsLabel.visibility = View.GONE
                    }
                })
                .setDuration(300)
                .start()
    }

    /**
     * A getter, so each read builds a new receiver object; it passes document changes and
     * notifications on to this fragment.
     */
    override val appReloadReceiver: BaseAppReloadReceiver get() = object : FetchRequestLambda() {
        override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
            onReloadTriggered()
        }

        // The fragment's reload: the receiver's own onReloadTriggered would call onNotify again.
        override fun onNotify() {
            this@BlocksListNavFragment.onReloadTriggered()
        }

        override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
            // Hands the notification to the fragment's private dispatcher.
            this@BlocksListNavFragment.onNotificationData(notificationType, notificationData)
        }
    }

    /**
     * Dispatches by type. "set-loading", "blocks:insert", "blocks:remove", "blocks:new-content"
     * and "blocks:update" return without a reload, and "blocks:update" is ignored. A "reload-with"
     * for this document stores its params and falls through to onReloadTriggered, as does any
     * unknown type. target is compared with the document id, ignoring case, except for removals.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
        // For most types this names the document; for "blocks:remove" it is a block id.
        val target = notificationData["target"] as String?

        when (notificationType) {
            "set-loading" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    // Jackson converts "value" to a primitive boolean, which becomes the spinner's
                    // state.
                    val value = ObjectMapperFactory.getObjectMapper()
                        .convertValue(notificationData.get("value"), java.lang.Boolean.TYPE)
                    navView?.refreshLayout()?.setRefreshing(value)
                }
                return
            }
            "blocks:update" -> return
            "blocks:insert" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    // A "blocks" list is used first; if it converts to null, the single "block"
                    // entry is inserted instead.
                    val newBlocks = ObjectMapperFactory.getObjectMapper()
                        .convertValue(notificationData["blocks"], object : TypeReference<List<BlockInfo<*, *>>>() {})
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
                // The block is looked up in both lists, since it may be in the unfiltered list,
                // the search results, or both.
                val indexInBlocksCollection = findInCollection(target, blocks)
                val indexInSearchBlocksCollection = findInCollection(target, searchBlocks)
                if (indexInBlocksCollection != -1) {
                    blocks.removeAt(indexInBlocksCollection)
                    // The adapter row goes only when that list is the one shown, judged by the
                    // "search" param; the index is valid because adapterCollection holds the same
                    // order as the shown list.
                    if (navDoc!!.dataSource.params["search"] == null) {
                        adapterCollection.removeAt(indexInBlocksCollection)
                        adapter.notifyItemRemoved(indexInBlocksCollection)
                        navView?.refresh()
                        // An emptied unfiltered list triggers a fresh load.
                        if (blocks.isEmpty()) {
                            loadBlocks(false)
                        }
                    }
                }
                if (indexInSearchBlocksCollection != -1) {
                    searchBlocks.removeAt(indexInSearchBlocksCollection)
                    if (navDoc!!.dataSource.params["search"] != null) {
                        adapterCollection.removeAt(indexInSearchBlocksCollection)
                        adapter.notifyItemRemoved(indexInSearchBlocksCollection)
                        navView?.refresh()
                    }
                }
                return
            }
            "blocks:new-content" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    // Blocks are queued rather than shown; the label offers them, and a tap
                    // reloads the whole page.
                    if (newBlocks == null) {
                        newBlocks = arrayListOf()
                    }
                    val objectMapper = ObjectMapperFactory.getObjectMapper()
                    val blocksArray = notificationData["blocks"] as ArrayList<*>?
                    blocksArray!!.forEach { newBlocks!!.add(objectMapper.convertValue(it, BlockInfo::class.java)) }

                    onNewItemsAvailable(notificationData["action_label"] as String?)
                }
                return
            }
            "reload-with" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                // Stored here and sent by the onReloadTriggered call that follows the when.
                reloadWithParams = notificationData["params"]
            } else {
                return
            }
        }

        onReloadTriggered()
    }

    /** The index of the block with this id in the collection, or -1 (NOT_FOUND). */
    private fun findInCollection(blockId: String?, collection: List<BlockInfo<*, *>>): Int {
        // A null id matches nothing.
        if (blockId == null) return NOT_FOUND
        return collection.indexOfFirst { blockId == it.id }
    }

    /**
     * Example: blocks [A, B] plus [X, Y] with no "add_to" gives [X, Y, A, B]; with "add_to"
     * "bottom" it gives [A, B, X, Y].
     */
    private fun addBlocksOnTopOrBottom(
        blocksInfo: List<BlockInfo<*, *>>,
        notificationData: HashMap<String, Any?>,
    ) {
        // Any letter case of "bottom" appends; any other or missing value prepends.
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
            navView?.refresh()
        }
    }

    // Adds the block at the end when "add_to" is "bottom", otherwise at the top and scrolls up to it.
    private fun addBlockOnTopOrBottom(item: BlockInfo<*, *>, data: HashMap<String, Any?>) {
        // Either way the block goes into blocks, so it is also there once a search closes.
        val addTo = data["add_to"]

        if (addTo != null && (addTo as String).equals("bottom", ignoreCase = true)) {
            blocks.add(item)
            // Search results stay as they are; the block shows once the search is closed.
            if (navDoc!!.dataSource.params["search"] != null) return
            // blocks.size - 1 is the new last index; for example, adding to two blocks gives index
            // 2. This matches adapterCollection only while it holds the unfiltered list.
            adapterCollection.add(blocks.size - 1, item)
            adapter.notifyItemInserted(blocks.size - 1)
        } else {
            blocks.add(0, item)
            if (navDoc!!.dataSource.params["search"] != null) return
            adapterCollection.add(0, item)
            adapter.notifyItemInserted(0)
            navView?.viewHolder()!!.recyclerView.smoothScrollToPosition(0)

        }

        navView?.refresh()
    }

    /**
     * Keys and types read from notifications and data source params, plus static tables set when
     * the class loads.
     */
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

        /**
         * The same value indexOfFirst returns when nothing matches.
         */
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

        /**
         * Companion initializers and init blocks run in textual order: write() runs before
         * extraTable and readSeed are set, and read() runs after them.
         */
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

        // Obfuscator runtime: set up the hidden-string tables, which are empty in this
        // tree; nothing is decoded.
        private fun write() {
            // Assigns the lookup byte and short arrays; read() does the same for the alternate
            // pair.
            lookupBytes = byteArrayOf()
            lookupShorts = shortArrayOf()
        }

        private fun read() {
            altLookupBytes = byteArrayOf()
            altLookupShorts = shortArrayOf()
        }

        /**
         * Runs last: branchToken 1 plus 41 gives 42, and 42 % 128 leaves branchCounter at 42.
         */
        init {
            val next = branchToken + 41
            branchCounter = next % 128
        }
    }

}
