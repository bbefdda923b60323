package o

import kotlinx.coroutines.channels.ClosedSendChannelException

class StateSendCoroutine<T>(private val measurerStateSource: MeasurerStateSource<T>) {

    // Tells upstream about the source once its job has ended, whether or not the job failed.
    suspend fun sendUpstream() {
        try {
            // If this caller is cancelled while joining, the finally block still sends the notice.
            measurerStateSource.job.let { job -> job.join() }
        } finally {
            try {
                // A closed upstream channel means nobody is listening, so the notice is dropped.
                this.measurerStateSource.sendUpsteamMessage(ConstraintObserver.Upstream.Event.Scope(measurerStateSource))
            } catch (e: ClosedSendChannelException) {
            }
        }
    }
}
