package o

/**
 * All defaults give an idle state: no data, error or side effects.
 */
data class HomeFeedUiState(
    val data: List<FeedItem>? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val swipeEnabled: Boolean = false,
    val parallaxHeader: String? = null,
    val avatarUrl: String? = null,
    val initials: String? = null,
    val sideEffects: List<RandomIdHolder> = emptyList()
)
