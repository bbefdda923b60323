/*
 * The view model's LiveData drive the screen: row lists go to the adapter, the selected event
 * fills the top card and back arrow, account actions go through onAction, and event errors become
 * toasts. Search text and filter controls narrow the adapter's rows. Every way to open an event or
 * invitation ends in install, which moves to the sync screen.
 */
package com.prirero.android.eventlist

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.AccountsDialog
import app.EventListAction
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.vibaa17.R
import common.ViewHelper
import o.AppServices
import o.DependencyContainer
import o.EventListAdapter

/**
 * The event list (to_fragment_event_list): the installed events and the accounts' pending
 * invitations in their categories, the open event on top, a search field, the time filters, the
 * accounts dialog and the event-list legal document. A tap opens an event, or installs an
 * invitation, through the sync screen.
 */
class EventListFragment : Fragment(), EventListAdapter.EventRowListener {

    lateinit var binding: FragmentEventsBinding
        private set

    /** The toolbar's back arrow, shown while an event is open to go back to it. */
    lateinit var backButton: Drawable
    /**
     * Found in menu_events by setUpToolbar; showSearch(false) makes all three visible again.
     */
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    /**
     * The factory receives this fragment and its arguments bundle.
     */
    private val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }
    private lateinit var adapter: EventListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        // The adapter comes first, since the recycler view, the search watcher and the filter
        // listener all pass their work to it.
        adapter = EventListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        setUpToolbar()
        setUpSearch()
        binding.filterControls.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filterType: EventListFilterLayout.FilterType) = adapter.setFilterType(filterType)
        })
        binding.eventListAdd.setOnClickListener {
            findNavController().navigate(R.id.to_fragment_landing)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so it goes away with the view; while the view exists,
        // every back press goes to the view model, the same as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.handleOnBackPressed(this@EventListFragment)
        })
        viewModel.eventsRowList.observe(viewLifecycleOwner) { rows ->
            binding.eventListRefresh.isRefreshing = false
            adapter.setData(ArrayList(rows?.eventsRowInfo ?: emptyList()), ArrayList(rows?.categories ?: emptyList()))
        }
        viewModel.selectedEvent.observe(viewLifecycleOwner) { showCurrentEvent(it) }
        viewModel.accountErrors.observe(viewLifecycleOwner) { onAction(it) }
        viewModel.eventErrors.observe(viewLifecycleOwner) {
            // The error's key is translated through AppServices.strings.
            Toast.makeText(requireContext(), AppServices.strings.getString(it.key), Toast.LENGTH_LONG).show()
        }
    }

    private fun setUpToolbar() {
        val toolbar = binding.eventsToolbar
        // Progress 1 draws the drawable as an arrow rather than the three-line icon.
        backButton = DrawerArrowDrawable(requireContext()).apply { progress = 1f }
        toolbar.navigationIcon = backButton
        toolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        toolbar.inflateMenu(R.menu.menu_events)
        searchButton = toolbar.menu.findItem(R.id.events_search)
        accountsButton = toolbar.menu.findItem(R.id.events_accounts)
        legalButton = toolbar.menu.findItem(R.id.events_legal)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.events_search -> showSearch(true)
                R.id.events_accounts -> AccountsDialog(viewModel, requireContext()).show()
                R.id.events_legal -> openLegalDocument()
            }
            true
        }
    }

    private fun setUpSearch() {
        // The search bar starts hidden; only the toolbar's search item opens it.
        ViewHelper.hide(binding.searchLayout)
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on each change, including the resets to "" from the clear and back buttons, so
            // the list is refiltered then too.
            override fun afterTextChanged(s: Editable?) = adapter.setFilterText(s?.toString())
        })
        binding.searchBack.setOnClickListener { showSearch(false) }
        // Clears the text but leaves the search open.
        binding.searchClose.setOnClickListener { binding.searchText.setText("") }
    }

    /** Opening the search hides the toolbar's buttons once it shows; closing it clears the text. */
    private fun showSearch(show: Boolean) {
        if (show) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchLayout.alpha = 0f
            binding.searchLayout.animate().alpha(1f).setListener(SearchAnimationListener(true, this))
        } else {
            // The text is cleared first, so the list is unfiltered while the bar fades out, and
            // the toolbar buttons come back at once.
            binding.searchText.setText("")
            backButton.setVisible(true, false)
            searchButton.isVisible = true
            accountsButton.isVisible = true
            legalButton.isVisible = true
            binding.searchLayout.animate().alpha(0f).setListener(SearchAnimationListener(false, this))
        }
    }

    private fun openLegalDocument() {
        val url = DependencyContainer.legalRequirementsManager.getStoredEventListLegalDocumentLink()
        // With no stored link, null or empty, the menu item does nothing.
        if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showCurrentEvent(event: PrireRoEvent?) {
        // With no open event, the card is hidden, setVisible(false) is called on the arrow, and
        // the method returns.
        binding.llCurrentEvent.visibility = if (event == null) View.GONE else View.VISIBLE
        backButton.setVisible(event != null, false)
        if (event == null) return
        val row = EventListAdapter.fromEvent(event)
        binding.currentEventTitle.text = row.title
        // The city is venue.city in the event description, e.g. {"venue": {"city": "Oslo"}} gives
        // Oslo; if venue is not a map or city is not a string, the field is blank.
        binding.currentEventLocation.text = (event.eventDescription["venue"] as? Map<*, *>)?.get("city") as? String ?: ""
        binding.currentEventCard.setOnClickListener { openEvent(event) }
    }

    private fun onAction(action: EventListAction) {
        when (action.type) {
            // The action's arg must be the invitation's activation code as a String, or the cast
            // throws.
            EventListActionType.INSTALL_INVITATION -> install(action.arg as String, true)
            // Other action types are ignored here.
            EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> backButton.setVisible(false, false)
            else -> Unit
        }
    }

    /**
     * An installed event is reopened by running the sync screen on its activation code, not
     * flagged as an invitation.
     */
    private fun openEvent(event: PrireRoEvent) = install(event.actCode, false)

    private fun install(actCode: String, invitation: Boolean) {
        val params = SyncParams.INSTANCE.openedFromEventList(true).isAnInvitation(invitation)
        // Popping up to nav_graph inclusive empties the back stack, so back from the sync screen
        // does not return to this list.
        findNavController().navigate(SyncFragment.syncFragmentDirections(actCode, params, null),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    override fun onItemClick(view: View, rowInfo: EventRowInfo) {
        rowInfo.event?.let { openEvent(it) }
        // An invitation with a null actcode is still sent to install, with an empty code.
        rowInfo.invitation?.let { install(it.actcode ?: "", true) }
    }

    override fun onItemLongClick(view: View, rowInfo: EventRowInfo) {
        // Only installed events can be removed; a long press on an invitation does nothing.
        rowInfo.event?.let { RemoveInstalledEventDialog(viewModel, it).show(parentFragmentManager, "remove_installed_event_dialog") }
    }

    override fun onDataChanged() {
        // Shows the empty-state message when the adapter holds no rows.
        binding.noInstanceError.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DELETE_CACHED_FILE = "deleteCachedFile"
        private const val FORCE_NAVIGATE = "forceNavigate"

        @JvmStatic
        fun createArguments(deleteCachedFile: Boolean, forceNavigate: Boolean): Bundle = Bundle().apply {
            putBoolean(DELETE_CACHED_FILE, deleteCachedFile)
            putBoolean(FORCE_NAVIGATE, forceNavigate)
        }

        @JvmStatic
        @JvmOverloads
        fun navDirection(deleteCachedFile: Boolean = false, forceNavigate: Boolean = false): ToFragmentEventList =
            ToFragmentEventList(deleteCachedFile, forceNavigate)

        @JvmStatic
        fun buildArgs(deleteCachedFile: Boolean): NavDirections = navDirection(deleteCachedFile)

        /** [defaults] marks the arguments left at their defaults (1: deleteCachedFile, 2: forceNavigate). */
        @JvmStatic
        fun listAction(deleteCachedFile: Boolean, defaults: Int): ToFragmentEventList =
            navDirection(deleteCachedFile && defaults and 1 == 0, false)

        @JvmStatic
        fun actionToEventList(deleteCachedFile: Boolean, defaults: Int): ToFragmentEventList =
            listAction(deleteCachedFile, defaults)
    }
}
