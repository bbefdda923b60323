/*
 * Builds a ListFilterEvent with a fixed event name for the given list id.
 */
package o

import app.ListFilterEvent

class AgendaFiltersOpenEvent(listId: String) : ListFilterEvent(
	"agenda-filters-open",
	listId
)
