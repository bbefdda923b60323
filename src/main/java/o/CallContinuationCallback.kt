package o

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallContinuationCallback(
    private val call: Call,
    continuation: CancellableContinuation<in Response>
) : Callback, (Throwable?) -> Unit {

    private val continuation = continuation

    /**
     * Cancels the HTTP call; anything thrown by cancel is swallowed, so this handler never throws.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
            // Errors while cancelling are ignored.
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Any response counts as success here, whatever its HTTP status.
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // Failures after the coroutine is cancelled are dropped, so the continuation is not resumed with them.
        if (!continuation.isCancelled) {
            continuation.resumeWith(Result.failure(e))
        }
    }
}
