/*
 * Holds one snapshot of the remote filter screen: loading flag, error text, available filter
 * groups, selected values per group, and whether groups start expanded. The companion builds the
 * loading snapshot and copies a snapshot with new selections, and equals, hashCode and toString
 * cover all five fields.
 */
package o

class RemoteFiltersViewState(
        val loading: Boolean = false,
        private val error: String = "",
        val filters: Map<String, List<String>> = emptyMap(),
        val selectedFilters: Map<String, List<String>> = emptyMap(),
        val expandAll: Boolean = false
) {
    companion object {
        fun withLoading(): RemoteFiltersViewState = RemoteFiltersViewState(loading = true)

        /**
         * Copies every field of toMap, except that a null filters argument keeps the old
         * selections and expandAll is always reset to false.
         */
        fun withSelectedFilters(toMap: RemoteFiltersViewState, filters: Map<String, List<String>>?): RemoteFiltersViewState {
            return RemoteFiltersViewState(
                    loading = toMap.loading,
                    error = toMap.error,
                    filters = toMap.filters,
                    selectedFilters = filters ?: toMap.selectedFilters,
                    expandAll = false
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFiltersViewState) return false

        if (loading != other.loading) return false
        if (error != other.error) return false
        if (filters != other.filters) return false
        if (selectedFilters != other.selectedFilters) return false
        if (expandAll != other.expandAll) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for loading, then folds in each later field by multiplying by 31 and
        // adding its hash.
        var result = if (loading) 1 else 0
        result = 31 * result + error.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + selectedFilters.hashCode()
        result = 31 * result + (if (expandAll) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RemoteFiltersViewState(loading=$loading, error=$error, filters=$filters, selectedFilters=$selectedFilters, expandAll=$expandAll)"
    }
}
