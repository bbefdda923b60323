/*
 * Declares suspending key-event processing, plus a future resolver that queues ClearCaptureTask on
 * the holder's executor.
 */
package o

import androidx.compose.foundation.lazy.layout.DefaultLazyKey
import androidx.concurrent.futures.CallbackToFutureAdapter

interface CaptureRequestHandler {
    suspend fun process(inputEvent: KeyInputEvent)

    /**
     * Hands the completer to the holder on the holder's executor.
     */
    class ClearOptionsResolver(
        @JvmField val holder: DefaultLazyKey.write
    ) : CallbackToFutureAdapter.Resolver<Unit> {
        override fun attachCompleter(
            completer: CallbackToFutureAdapter.Completer<Unit>
        ): Any {
            // Runs asynchronously, so the completer is handled after attachCompleter has already
            // returned.
            holder.RemoteActionCompatParcelizer.execute(
                ClearCaptureTask(holder, completer)
            )
            // The returned string acts only as a debug tag for the future that
            // CallbackToFutureAdapter builds.
            return "clearCaptureRequestOptions"
        }
    }
}
