package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoteFiltersViewModel(
        private val doc: NavDoc,
        private val reposStrategy: SegmentsRepository = RepositoryProvider.segmentsRepository()
) : ViewModel() {

    /**
     * Utility class that creates a new instance of a ViewModel that uses this class
     */
    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RemoteFiltersViewModel(doc) as T
        }
    }

    var isLoaded = false

    /**
     * A missing map or a non-string path falls back to an empty path for both lookups.
     */
    private val filtersPath = doc.remoteDsFilters?.get("path") as? String ?: ""
    private val path = doc.remoteDs?.get("path") as? String ?: ""

    val mutableState = MutableStateFlow(RemoteFiltersViewState.withLoading())
    val state: StateFlow<RemoteFiltersViewState> = mutableState.asStateFlow()

    var filterSelections = mutableMapOf<String, List<String>>()

    init {
        viewModelScope.launch {
            // Without a filters list, the coroutine stops here and the initial loading state
            // stays.
            val filterUrls = doc.remoteDsFilters?.get("filters") as? List<String> ?: return@launch
            // This state equals the initial one, so StateFlow treats it as no change.
            mutableState.emit(RemoteFiltersViewState.withLoading())

            val filters = reposStrategy.fetchSegments(filtersPath, filterUrls)

            // Restores selections stored under this path, or uses an empty map when there are
            // none.
            val storedSelections = reposStrategy.segments.value[path] ?: Segments(emptyMap())
            filterSelections = storedSelections.filters.toMutableMap()

            // A null fetch result emits nothing, so the view stays in the loading state.
            filters?.let {
                val selections = Segments(filterSelections.toMutableMap()).filters
                mutableState.emit(RemoteFiltersViewState(
                        filters = it.filters,
                        selectedFilters = selections,
                        expandAll = true
                ))
            }
        }
    }

    /** Whether the last done or clear-all stored filters other than the path had. */
    var filtersChanged = false

    /** Takes [group]'s selected values off. */
    fun clearFilter(group: String) {
        filterSelections.remove(group)
        showSelections()
    }

    /** Selects [value] of [group], or takes it off when it was selected. */
    fun updateFilter(group: String, value: String) {
        val values = filterSelections[group].orEmpty()
        filterSelections[group] = if (value in values) values - value else values + value
        showSelections()
    }

    /** Stores the selections as the path's filters, which its paged list requests with. */
    fun saveFilters() {
        val selections = filterSelections.filterValues { it.isNotEmpty() }
        filtersChanged = selections != reposStrategy.segments.value[path]?.filters.orEmpty()
        reposStrategy.mutableSegments.update { it + (path to Segments(selections)) }
    }

    /** Drops every selection of the path. */
    fun deleteAllFilters() {
        filterSelections.clear()
        saveFilters()
    }

    private fun showSelections() {
        mutableState.value = RemoteFiltersViewState.withSelectedFilters(state.value, filterSelections.toMap())
    }
}
