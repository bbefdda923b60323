package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import common.RowAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.AppServices
import o.RemotePagingSource
import o.eventWatcher

/**
 * The paginated list screen (fragment_paginated_list_nav) that OpenNavFunction opens for a nav doc
 * with a remote data source. The screen's own class is missing from the tree: this one pages the
 * doc's remote list (`remote_ds.path`) through RemotePagingSource into the list's rows, shows the
 * progress bar while the first page loads and the placeholder (the doc's title) when it fails or is
 * empty; a pull refreshes from the first page.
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
        viewLifecycleOwner.lifecycleScope.launch {
            Pager(PagingConfig(pageSize = PAGE_SIZE)) {
                RemotePagingSource(doc, AppServices.eventWatcher(), path, "", emptyMap())
            }.flow.collectLatest(adapter::submitData)
        }
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)
    }
}
