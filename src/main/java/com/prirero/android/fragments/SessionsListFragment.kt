/*
 * One day's sessions in an expandable list, built from the doc, rows, search and filters that
 * newInstance packs into the arguments. After the view is built, search text and filters come in
 * through two local broadcasts and go to the adapter. A data set observer on the adapter decides
 * after each change whether the list or the placeholder shows. The receivers and the observer are
 * registered in onCreateView and removed in onDestroyView, which also drops the adapter and
 * binding.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.adapters.listviews.SessionsModelAdapter
import com.prirero.android.databinding.FragmentSessionsListBinding
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.AppContextHolder

/**
 * One page (one day) of the sessions screen: its rows in an expandable list, where a master
 * session opens onto its tracks. The search text and filters that the screen broadcasts narrow
 * the rows; a page with none left shows the doc's "nothing matches" placeholder.
 */
class SessionsListFragment : Fragment() {

    private var binding: FragmentSessionsListBinding? = null
    private var adapter: SessionsModelAdapter? = null

    /**
     * Hands the adapter the "search" extra, which may be null. Once adapter is cleared in
     * onDestroyView, a late broadcast does nothing.
     */
    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            adapter?.search(intent.getStringExtra("search"))
        }
    }

    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The nullable cast turns a missing extra into null filters rather than throwing.
            adapter?.filter(intent.getSerializableExtra("filter") as FiltersDocument?)
        }
    }

    /**
     * Runs after every adapter change notification, so the list and placeholder follow each search
     * or filter.
     */
    private val emptyObserver = object : DataSetObserver() {
        override fun onChanged() = showPlaceholderIfEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val navDoc = args.getSerializable(KEY_NAV_DOC) as SessionsNavDoc
        @Suppress("UNCHECKED_CAST")
        val rows = args.getSerializable(KEY_ROWS) as List<BaseRowInfo>
        val binding = FragmentSessionsListBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = SessionsModelAdapter(null, requireContext(), navDoc, rows)
        this.adapter = adapter
        // The observer is registered before any search below, so a change notification from the
        // first narrowing already reaches it.
        adapter.registerDataSetObserver(emptyObserver)
        binding.list.setAdapter(adapter as ExpandableListAdapter)
        binding.loadingProgressBar.visibility = View.GONE
        // A doc without a placeholder leaves the layout's own texts in place.
        navDoc.nothingMatchPlaceholder?.let { placeholder ->
            binding.noDataPlaceholderLayout.noDataTitle.text = placeholder.title
            binding.noDataPlaceholderLayout.noDataDescription.text = placeholder.description
        }
        binding.noDataPlaceholderLayout.noDataButton.visibility = View.GONE
        val search = args.getString(KEY_SEARCH)
        val filters = args.getSerializable(KEY_FILTERS) as FiltersDocument?
        if (filters != null) adapter.selectedFilters = filters
        // With a search text or filters, the rows are narrowed through search; with neither, the
        // full list's emptiness is checked right away.
        if (!search.isNullOrEmpty() || filters != null) adapter.search(search) else showPlaceholderIfEmpty()
        // The receivers are registered on the app context's local broadcast manager; onDestroyView
        // unregisters them on the same manager.
        val broadcasts = LocalBroadcastManager.getInstance(AppContextHolder.context)
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))
        return binding.root
    }

    private fun showPlaceholderIfEmpty() {
        val binding = binding ?: return
        // A missing adapter counts as empty, so the placeholder shows.
        val empty = adapter?.isEmpty ?: true
        binding.list.visibility = if (empty) View.GONE else View.VISIBLE
        binding.noDataPlaceholderLayout.root.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val broadcasts = LocalBroadcastManager.getInstance(AppContextHolder.context)
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        // After this, the observer and receivers are unhooked and the references are cleared, so
        // nothing touches a destroyed view.
        adapter?.unregisterDataSetObserver(emptyObserver)
        adapter = null
        binding = null
    }

    companion object {
        /** The broadcast of a new search text (extra "search"). */
        const val SEARCH_RECEIVER = "sessions_list_search"

        /** The broadcast of new filters (extra "filter", a FiltersDocument). */
        const val FILTER_RECEIVER = "sessions_list_filter"

        private const val KEY_NAV_DOC = "nav_doc"
        private const val KEY_ROWS = "rows"
        private const val KEY_SEARCH = "search"
        private const val KEY_FILTERS = "filters"

        /** The page of [rows] of [navDoc], narrowed from the start by [search] and [filters]. */
        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc, rows: List<BaseRowInfo>, search: String?, filters: FiltersDocument?): SessionsListFragment =
            SessionsListFragment().apply {
                // The rows are copied into an ArrayList so that the bundle holds them as a
                // Serializable list, which is what onCreateView reads back.
                arguments = bundleOf(KEY_NAV_DOC to navDoc, KEY_ROWS to ArrayList(rows), KEY_SEARCH to search, KEY_FILTERS to filters)
            }
    }
}
