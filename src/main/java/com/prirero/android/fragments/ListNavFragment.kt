package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.RowInfoSource
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.vibaa17.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import o.ListNavPresenter

/**
 * The list_nav screen: the rows of its doc, plain, indexed or grouped, with a row of header
 * filters above them when the rows have headers.
 */
class ListNavFragment : NavFragment<DecoratedNavDoc, ListNavPresenter>() {

    /** The screen's views; set before the presenter is built, since it shows or hides the filters. */
    private var contentRoot: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)
        contentRoot = view
        navView = ListNavPresenter(this, navDoc, view)
        navView!!.setDocument(navDoc)
        navView!!.setupHeaderFilters()
        ItemTouchHelper(SwipeActionCallback(this)).attachToRecyclerView(navView!!.getNoDataViews().recyclerView)
        navView!!.getNoDataViews().refreshLayout.setOnRefreshListener { loadRows() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRows()
    }

    /** Loads the doc's rows from its data source, each row's values made a row by the doc's row factory (app.RowInfoSource). */
    private fun loadRows() {
        val dataSource = navDoc.dataSource ?: return
        val refresh = navView?.getNoDataViews()?.refreshLayout
        refresh?.isRefreshing = true
        viewLifecycleOwner.lifecycleScope.launch {
            SourceLoader.forDataSource(dataSource, navDoc.id).load<List<Map<String, Any?>>>()
                .catch { OnCreateView3(it) }
                .collect { rows ->
                    refresh?.isRefreshing = false
                    val presenter = navView ?: return@collect
                    val adapter = presenter.getListAdapter() ?: return@collect
                    val rowInfos = RowInfoSource(navDoc, rows).rowInfos(Dispatchers.Default).toList()
                    adapter.clear()
                    adapter.addAll(rowInfos)
                    presenter.setupHeaderFilters()
                    presenter.reloadItems()
                }
        }
    }

    override fun onReloadTriggered() {
        navView?.setDocument(navDoc)
        loadRows()
    }

    /** Puts a swiped row back in its place: redrawing it ends the swipe. */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        navView?.getListAdapter()?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
    }

    /** A swipe's app script failed. */
    fun onASError() {
        navView?.showSnackbar(trHelper.translate("general.network_error"), Snackbar.LENGTH_SHORT)
    }

    /** Whether this screen offers its sections as header filters. */
    fun shouldShowHeaderFilters(): Boolean = true

    fun showHeaderFilters() {
        contentRoot?.findViewById<View>(R.id.header_filters_container)?.visibility = View.VISIBLE
    }

    fun hideHeaderFilters() {
        contentRoot?.findViewById<View>(R.id.header_filters_container)?.visibility = View.GONE
    }

    /** One tappable header filter for each text; a tap shows only the rows under that header. */
    fun addHeaderFilters(filters: List<String>) {
        val layout = contentRoot?.findViewById<LinearLayout>(R.id.header_filter_layout) ?: return
        layout.removeAllViews()
        for (filter in filters) {
            val filterView = TextView(layout.context)
            filterView.text = filter
            filterView.tag = filter
            filterView.setOnClickListener { navView?.filterByHeader(ListNavFragmentAddHeaderFiltersViews1(it) as String) }
            layout.addView(filterView)
        }
    }
}
