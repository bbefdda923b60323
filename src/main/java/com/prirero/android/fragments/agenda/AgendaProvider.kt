package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

/**
 * What an agenda day page and its paging source ask the agenda screen that holds them for: the doc,
 * the current search text and filters, the day's first page key and the empty-list placeholder.
 */
interface AgendaProvider {
    val agendaNavDoc: AgendaNavDoc

    /** Null while nothing is searched; else sent as the request's "search" param. */
    val searchText: String?

    /** Null while no filter is set; else sent as the request's "filters" param. */
    val filters: Any?

    /** The page key of day [dayIndex]'s first page (its "limit" sets the page size). */
    fun getFirstPage(dayIndex: Int): Map<String, Any>

    /** What an empty or failed day shows, or null when nothing is set. */
    fun getEmptyStateData(): EmptyStateData?

    /** The empty-day placeholder: an icon (a URL, an absolute path or a path under the event node) and a label. */
    class EmptyStateData(val icon: String?, val label: String?)
}
