package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import common.RowAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import o.AppServices
import o.PathSegmentsFlow
import o.RepositoryProvider
import o.RemotePagingSource
import o.eventWatcher
import shared.TranslationRegistry

/**
 * The paginated list screen (fragment_paginated_list_nav) that OpenNavFunction opens for a nav doc
 * with a remote data source. The screen's own class is missing from the tree: this one pages the
 * doc's remote list (`remote_ds.path`) through RemotePagingSource into the list's rows, shows the
 * progress bar while the first page loads and the placeholder (the doc's title) when it fails or is
 * empty; a pull refreshes from the first page. A doc with remote filters offers them in the menu (RemoteFiltersFragment).
 */
class PaginatedListNavFrg : Fragment(R.layout.fragment_paginated_list_nav) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPaginatedListNavBinding.bind(view)
        binding.loadingProgressBar.visibility = View.GONE
        val navDoc = arguments?.get(NAV_DOC_KEY) as? NavDoc
        binding.noDataLayout.noDataTitle.text = navDoc?.title
        val doc = navDoc as? DecoratedNavDoc ?: return
        val path = doc.remoteDs?.get("path") as? String ?: ""
        val adapter = RowAdapter(doc)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.addLoadStateListener { states ->
            binding.loadingProgressBar.isVisible = states.refresh is LoadState.Loading
            binding.noDataLayout.root.isVisible = states.refresh is LoadState.Error
            binding.refreshLayout.isRefreshing = false
        }
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        // The list pages with the filters that the remote filters screen stored for its path, anew when they change.
        viewLifecycleOwner.lifecycleScope.launch {
            PathSegmentsFlow(RepositoryProvider.segmentsRepository().segments, path).distinctUntilChangedBy { it.filters }
                .collectLatest { segments ->
                    Pager(PagingConfig(pageSize = PAGE_SIZE)) {
                        RemotePagingSource(doc, AppServices.eventWatcher(), path, "", segments.filters)
                    }.flow.collectLatest(adapter::submitData)
                }
        }
        if (doc.remoteDsFilters != null) requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.to_fragment_remote_filters, Menu.NONE, TranslationRegistry.current().translate("filters.title"))
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.to_fragment_remote_filters) return false
                findNavController().navigate(R.id.to_fragment_remote_filters, RemoteFiltersFragment.bundleFromNavDoc(doc))
                return true
            }
        }, viewLifecycleOwner)
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)
    }
}
