package com.prirero.android.adapters.listviews

import android.content.Context
import android.widget.Filter
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import java.util.Locale

/**
 * A row list that a search text and the doc's selected filters narrow down. Its filter works from
 * originalValues, the full list, and shows what matches; subclasses say how rows match.
 */
abstract class FilterableModelAdapter<ND : SearchableAndFilterableNavDoc>(
    filteringFinishedListener: FilteringFinishedListener?,
    context: Context,
    navDocument: ND,
    list: List<BaseRowInfo>,
) : BaseModelAdapter<ND>(filteringFinishedListener, context, navDocument, list) {

    protected var modelFilter: ModelFilter? = null

    /** The filters chosen on the filters screen; null or none selected shows every row. */
    var selectedFilters: FiltersDocument? = null

    /** The text searched for; null or empty shows every row. */
    var searchText: String? = null

    /**
     * What a row is searched in: the doc's row texts (its mapping's templates) rendered with the
     * row's values; empty when the doc maps none, and then the row's own text values are searched.
     */
    protected open val searchTemplate: String
        get() = navDoc.renderInfo.mustacheTemplates.values.filterIsInstance<String>().joinToString(" ")

    abstract override fun getFilter(): ModelFilter

    /** Shows the rows that match [search] and the selected filters. */
    fun search(search: String?) {
        searchText = search
        getFilter().filter(search)
    }

    /** Shows the rows that match [filters] and the search text. */
    fun filter(filters: FiltersDocument?) {
        selectedFilters = filters
        getFilter().filter(searchText)
    }

    abstract inner class ModelFilter(listener: FilteringFinishedListener?) : Filter() {

        abstract fun filterValues(values: List<BaseRowInfo>, filters: FiltersDocument, filtersList: List<FilterSettings>): List<BaseRowInfo>

        abstract fun searchValues(values: List<BaseRowInfo>, searchText: String, template: String): List<BaseRowInfo>

        fun applyFilters(values: List<BaseRowInfo>, filters: FiltersDocument, filtersList: List<FilterSettings>?): List<BaseRowInfo> =
            if (filtersList.isNullOrEmpty()) values else filterValues(values, filters, filtersList)

        fun applySearch(values: List<BaseRowInfo>, searchText: String?, template: String): List<BaseRowInfo> =
            if (searchText.isNullOrEmpty()) values else searchValues(values, searchText, template)

        /** Whether the row's [template] text (or, with none, any of its text values) holds [text], already lowercased. */
        fun match(values: RenderValues, text: String, template: String): Boolean {
            val searched = if (template.isBlank()) values.values.filterIsInstance<String>().joinToString(" ")
                else TemplateRenderer.render(template, values)
            return searched.lowercase(Locale.getDefault()).contains(text)
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            clear()
            addAllToShow(results.values as? List<BaseRowInfo> ?: emptyList())
            notifyDataSetChanged()
        }
    }
}
