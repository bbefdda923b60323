/*
 * Shows remote filter groups in an expandable list and lets the user edit them through
 * RemoteFiltersViewModel, which pushes every change back as a new RemoteFiltersViewState. The view
 * subscribes to that state once it is started, and each emission rebinds the adapter. Adapter
 * callbacks send group clears and value changes to the view model. The Done and Clear all menu
 * items call the view model, log a NavFilterEvent and pop the back stack. The binding and adapter
 * callbacks live only between onViewCreated and onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import app.EventTracker
import o.NavFilterEvent
import o.FiltersAdapter
import o.RemoteFiltersViewState
import o.RemoteFiltersViewModel
import shared.TranslationRegistry
import androidx.core.view.isVisible

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    /**
     * The factory receives navDoc, so the view model is built for the document this screen was
     * opened with.
     */
    private val viewModel: RemoteFiltersViewModel by viewModels { RemoteFiltersViewModel.Factory(navDoc) }
    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Being lazy, the adapter belongs to the fragment and outlives each view, which is why
     * onDestroyView detaches its callbacks.
     */
    private val filtersAdapter: FiltersAdapter by lazy {
        FiltersAdapter(contrastModeHelper)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call Android never invokes onCreateOptionsMenu, so the Done and Clear all
        // items would not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun RemoteFiltersViewState.handleState() {
        with(binding) {
            loadingProgressBar.isVisible = this@handleState.loading
            with(filtersAdapter) {
                // Each state replaces both lists wholesale and redraws everything, since no finer
                // change notification is sent.
                groups = filters.entries.toList()
                selected = selectedFilters.entries.toList()
                notifyDataSetChanged()
                // groupCount is read after groups is reassigned, so three groups expand indexes 0,
                // 1 and 2; groups are never collapsed here.
                if (expandAll) (0 until groupCount).forEach {
                    filtersList.expandGroup(it)
                }
            }
        }
    }

    private fun inflateActionBar() {
        // If no menu can be inflated, no item gets a title, listener or theme.
        val filtersActionBar = inflateMenu(R.menu.menu_remote_filters) ?: return
        filtersActionBar.findItem(R.id.menu_done).apply {
            title = TranslationRegistry.current().translate("general.done")
            setOnMenuItemClickListener {
                // The view model is updated before saveFiltersAndPopBack, so the tracked event
                // reads filtersChanged after the change.
                viewModel.saveFilters()
                saveFiltersAndPopBack()
                true
            }
        }
        filtersActionBar.findItem(R.id.menu_clear_all).apply {
            title = TranslationRegistry.current().translate("filters.clear_all")
            setOnMenuItemClickListener {
                viewModel.deleteAllFilters()
                saveFiltersAndPopBack()
                true
            }
        }
        Themer.themeMenu(filtersActionBar, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Contrast colors are applied once, at bind time, not on each state.
        _binding = FragmentRemoteFilterBinding.bind(view).also(::themeUIForContrastMode)
        binding.filtersList.setAdapter(filtersAdapter)

        filtersAdapter.onGroupClear = { viewModel.clearFilter(it) }
        filtersAdapter.onFilterChange = { group, value -> viewModel.updateFilter(group, value) }

        // Collection pauses while the view is stopped and ends with the view's lifecycle, so
        // handleState never runs without a binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                it.handleState()
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        with(filtersAdapter) {
            onGroupClear = null
            onFilterChange = null
        }
        super.onDestroyView()
    }

    private fun saveFiltersAndPopBack() {
        // Tracking runs before popping, while this fragment and its view model are still current.
        trackFilterEvent()

        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        val exporter = EventTracker.instance
        val event = NavFilterEvent(viewModel.filtersChanged)
        // The event is sent only if it is valid and do-not-track is off; otherwise it is silently
        // dropped.
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
            exporter.track(event)
        }
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // In the default appearance the layout keeps its own colors. Otherwise both backgrounds
        // use Background3, falling back to black.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        binding.filtersCL.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK)
        )
        binding.filtersList.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK)
        )
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf("nav_doc" to navDoc)
    }
}
