/*
 * Immutable snapshot of optional data, a private error message and a loading flag.
 */
package o

data class UiState<out T> private constructor(
    val data: T?,
    private val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    val syncing: Boolean
) {
    /**
     * Public constructor; it passes false for both refreshing and syncing.
     */
    constructor(data: T? = null, error: String? = null, loading: Boolean = false) :
        this(data, error, loading, false, false)
}
