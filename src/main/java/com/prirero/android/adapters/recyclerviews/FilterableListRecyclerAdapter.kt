package com.prirero.android.adapters.recyclerviews

import app.BaseRowInflater
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The rows of a list screen that a search text and the selected filters narrow down: visibleList
 * holds the rows that match both, in the list's order.
 */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, I>(navDoc) {

    private var query = ""
    private var filtersDocument: FiltersDocument? = null
    private var matching: MutableList<I>? = null
    private var matchedFrom: List<I>? = null

    // Worked out again when the rows change (addAll, clear) or a search or filter is set.
    override val visibleList: MutableList<I>
        get() {
            if (query.isEmpty() && filtersDocument == null) return list
            if (matching == null || matchedFrom != list) {
                matching = list.filter { matchesSearch(it) && matchesFilters(it) }.toMutableList()
                matchedFrom = list.toList()
            }
            return matching!!
        }

    /** Shows the rows whose title or subtitle holds the text (any case); an empty text shows all. */
    fun search(query: String) {
        this.query = query.trim()
        refilter()
    }

    /** Shows the rows that have, for each filter with selected choices, one of those choices. */
    fun filter(filtersDocument: FiltersDocument) {
        this.filtersDocument = filtersDocument
        refilter()
    }

    /** Builds visibleList again from all the rows and redraws the list. */
    protected open fun refilter() {
        matching = null
        notifyDataSetChanged()
    }

    private fun matchesSearch(row: I): Boolean =
        query.isEmpty() || listOfNotNull(row.title, row.subtitle).any { it.contains(query, ignoreCase = true) }

    // Filter i of the document is the i-th filter setting that is not a reset.
    private fun matchesFilters(row: I): Boolean {
        val document = filtersDocument ?: return true
        val settings = navDoc.filterSettings?.filterNot { it.isReset } ?: return true
        val available = document.availableFilters ?: return true
        for ((index, choices) in document.selectedFilterChoices) {
            if (choices.isNullOrEmpty()) continue
            val setting = settings.getOrNull(index) ?: continue
            val names = available.getOrNull(index)?.choicesName ?: continue
            val selected = choices.mapNotNull { names.getOrNull(it) }
            val values = setting.getRenderedFilterChoiceValuesForRow(row.renderValues)
            if (values.none { it in selected }) return false
        }
        return true
    }
}
