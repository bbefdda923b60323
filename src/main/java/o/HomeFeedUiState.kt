/*
 * Holds everything the home feed screen renders as one immutable value.
 */
package o

/**
 * Defaults give an idle, empty screen with refresh disabled.
 */
data class HomeFeedUiState(
    val blocks: List<FeedBlock>? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val pullToRefreshEnabled: Boolean = false,
    val headerImageUrl: String? = null,
    val userPhotoUrl: String? = null,
    val userName: String? = null,
    val sideEffects: List<RandomIdHolder> = emptyList()
)
