/*
 * Runs one coroutine in the given scope that takes items from a rendezvous channel one at a time
 * and passes each to the subclass's handle. Sending the private close marker, or the end of the
 * flow, calls finish. Finish runs onClose, then closes the channel and completes the deferred that
 * shutdown waits on.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Suppress("UNCHECKED_CAST")
abstract class SequentialProcessor<T>(scope: CoroutineScope) {
    @JvmField
    val channel: Channel<Any?> = Channel(Channel.RENDEZVOUS)
    private val completion: CompletableDeferred<Unit> = CompletableDeferred()
    private val finished = AtomicBoolean(false)

    init {
        channel.consumeAsFlow()
            .onEach { message ->
                if (message === CLOSE_MARKER) {
                    finish()
                } else {
                    handle(message as T)
                }
            }
            .onCompletion { finish() }
            .launchIn(scope)
    }

    abstract suspend fun handle(item: T)

    open fun onClose() {
    }

    // Asks the consumer to stop and waits until it has finished
    suspend fun shutdown() {
        channel.send(CLOSE_MARKER)
        completion.await()
    }

    private fun finish() {
        // Both the marker and onCompletion reach finish, so the compare-and-set makes its body run
        // only once.
        if (finished.compareAndSet(false, true)) {
            try {
                onClose()
            } finally {
                channel.close()
                completion.complete(Unit)
            }
        }
    }

    companion object {
        // Sentinel sent through the channel to request shutdown
        private val CLOSE_MARKER = Any()
    }
}
