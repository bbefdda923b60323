/*
 * Builds ListFilterEvent instances with a fixed event name per constructor: filters cleared,
 * filters closed with an outcome, or a search.
 */
package o

import app.ListFilterEvent

open class AgendaEvent : ListFilterEvent {
    constructor(method: String) : super("agenda-filters-clear", method)

    constructor(method: String, success: Boolean, error: String?) : super(
        "agenda-filters-close",
        method,
        success,
        error
    )

    constructor(listId: String, query: String, filters: String?) : super(
        "agenda-search",
        listId,
        null,
        filters,
        query
    )
}
