package common

import kotlinx.coroutines.CancellationException

/**
 * A cancelled request is not an error to swallow: its cancellation goes on up, so the caller's
 * coroutine stops. Any other failure returns here for the caller to handle.
 */
fun Throwable.rethrowRequestCancelled() {
    if (this is CancellationException) throw this
}
