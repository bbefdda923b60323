/*
 * Declares callbacks a view receives for loading state, errors with an optional attempt, and
 * completion.
 */
package o

interface LoadingView {
    fun setLoading(loading: Boolean)

    fun onError(msg: String?)

    fun onError(attempt: Attempt?, errorMessage: String?)

    fun onLoaded()
}
