package o

class AgendaFiltersOpenEvent(listId: String) : ListEvent(
	"agenda-filters-open",
	listId
)
