/*
 * Analytics event that carries one filter property for a list, with optional applied, filters and
 * query values.
 */
package app

import common.AnalyticsEvent
import o.AgendaFiltersEventProperty

open class ListFilterEvent(agendaFilterEventName: String,
                      private val listId: String,
                      private val hasBeenApplied: Boolean? = null,
                      private val filters: String? = null,
                      private val query: String? = null): AnalyticsEvent(agendaFilterEventName) {

    init {
        // Only non-null optional arguments are copied, so unset values stay at the property's own
        // defaults.
        AgendaFiltersEventProperty(listId).apply {
            addProperty(this)
            hasBeenApplied?.let { this.hasBeenApplied = it }
            filters?.let { this.filters = it }
            query?.let { this.query = it }
        }
    }
}
