/*
 * Dispatches a function to the view holder's handler thread, calling it inline when the caller is
 * already on that looper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Looper
import androidx.compose.ui.viewinterop.AndroidViewHolder

internal class ApplyPostLambda(internal val observer: AndroidViewHolder) : (() -> Unit) -> Unit {
    // Runs the function directly on the handler's thread, otherwise posts it there.
    override fun invoke(function: () -> Unit) {
        if (observer.handler.looper == Looper.myLooper()) {
            function()
        } else {
            // Posting queues the call on the handler, so it runs only after this method has
            // returned.
            observer.handler.post(Runnable(function))
        }
    }

    companion object {
        @JvmStatic
        fun invokeNow(function: () -> Unit) {
            function()
        }
    }
}
