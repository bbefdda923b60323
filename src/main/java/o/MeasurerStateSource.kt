/*
 * Turns a Flow into ConstraintObserver upstream events, sending each value or a flow error through
 * the supplied suspend sender. The lazy job does nothing until it is started or joined.
 * StateSendCoroutine joins it and then reports this source as a Scope event.
 */
package o

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MeasurerStateSource<T>(
    private val scope: CoroutineScope,
    val src: Flow<T>,
    val sendUpsteamMessage: suspend (ConstraintObserver.Upstream.Event<T>) -> Unit
) {
    // Started lazily; each value waits until upstream completes its deferred.
    val job: Job = scope.launch(start = CoroutineStart.LAZY) {
        try {
            // catch turns an exception from the flow into a Failure event, but exceptions thrown
            // inside the collect block are not caught here.
            src.catch { throwable ->
                sendUpsteamMessage(ConstraintObserver.Upstream.Event.Failure(throwable))
            }.collect {
                val flowCollectDone = CompletableDeferred<Unit>()
                this@MeasurerStateSource.sendUpsteamMessage(ConstraintObserver.Upstream.Event.Value(it, flowCollectDone))
                flowCollectDone.await()
            }
        } catch (e: ClosedSendChannelException) {
        }
    }
}
