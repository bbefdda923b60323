/*
 * A Runnable that, when executed, hands its stored completer to the held object;
 * ClearOptionsResolver queues it on the holder's executor.
 */
package o

import androidx.compose.foundation.lazy.layout.DefaultLazyKey
import androidx.concurrent.futures.CallbackToFutureAdapter

class ClearCaptureTask(
    @JvmField val holder: DefaultLazyKey.write,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Unit>
) : Runnable {
    override fun run() {
        holder.AudioAttributesCompatParcelizer(completer)
    }
}
