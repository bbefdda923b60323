package common

/** Hands out the settings a list view is built with. */
interface RecyclerViewProvider {
    fun createRecyclerView(): RecyclerViewConfig
}
