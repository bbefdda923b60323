package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R

/**
 * The paginated list screen (fragment_paginated_list_nav) that OpenNavFunction opens for a nav doc
 * with a remote data source. The screen's own class is missing from the tree: this one shows the nav
 * doc it was handed (its title in the list's placeholder).
 */
class PaginatedListNavFrg : Fragment(R.layout.fragment_paginated_list_nav) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPaginatedListNavBinding.bind(view)
        binding.loadingProgressBar.visibility = View.GONE
        binding.noDataLayout.noDataTitle.text = (arguments?.get(NAV_DOC_KEY) as? NavDoc)?.title
    }

    companion object {
        const val NAV_DOC_KEY = "nav_doc"

        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf(NAV_DOC_KEY to navDoc)
    }
}
