package core

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

/** The delivery that PushMessage.ExecutorScheduler runs on its executor. */
object ScheduledDelivery {
    /**
     * Hands [event] to its backend: the backend decorates it, the event is stored and an upload is
     * planned, in one critical section; the callback gets null, or the error when the backend is
     * unknown or storing fails.
     */
    class Task(
        private val scheduler: PushMessage.ExecutorScheduler,
        private val context: TransportContext,
        private val callback: TransportScheduleCallback,
        private val event: EventInternal,
    ) : Runnable {
        override fun run() {
            try {
                val backend = scheduler.backends.get(context.backendName)
                if (backend == null) {
                    val message = "Transport backend '${context.backendName}' is not registered"
                    PushMessage.ExecutorScheduler.logger.warning(message)
                    callback.onSchedule(IllegalArgumentException(message))
                    return
                }
                val decorated = backend.decorate(event)
                scheduler.syncGuard.runCriticalSection {
                    scheduler.eventQueue.persist(context, decorated)
                    scheduler.workPlanner.schedule(context, 1)
                    null
                }
                callback.onSchedule(null)
            } catch (e: Exception) {
                PushMessage.ExecutorScheduler.logger.warning("Error scheduling event " + e.message)
                callback.onSchedule(e)
            }
        }
    }
}
