/*
 * Builds an immutable push payload from either a JobParameters extras bundle or a plain map,
 * applying the same defaults in both: empty strings for missing status and ids, a fixed title, and
 * a subtitle, then body, then text fallback for the message. Sound, vibrate, led and forceShow are
 * kept as raw untyped values. The nested ExecutorScheduler holds injected transport collaborators
 * and hands each scheduled event, together with itself, to a ScheduledDelivery.Task run on the
 * executor.
 */
package core

import android.app.job.JobParameters
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.Scheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.prirero.android.helpers.CouchTyper
import java.util.concurrent.Executor
import java.util.logging.Logger
import javax.inject.Inject
import o.AppBranding

class PushMessage {
    val status: String
    val eid: String
    val pid: String
    val title: String
    val message: String
    val sound: Any?
    val vibrate: Any?
    val led: Any?
    val forceShow: Any?
    val urls: Array<String>
    val timestamp: Int?

    constructor(params: JobParameters) {
        // The safe call matters: an absent key yields "" here, whereas calling toString on null
        // would store the text "null".
        status = params.extras.get("status")?.toString() ?: ""
        eid = params.extras.get("eid")?.toString() ?: ""
        pid = params.extras.get("pid")?.toString() ?: ""
        // Because of orEmpty, both a missing and an empty title reach ifEmpty, and only then does
        // AppBranding.Defaults.load() run before the default title is used.
        title = params.extras.get("title")?.toString().orEmpty().ifEmpty {
            AppBranding.Defaults.load()
            "Northwind events"
        }
        // The message falls back from subtitle to body to text.
        message = params.extras.get("subtitle")?.toString().orEmpty().ifEmpty {
            params.extras.get("body")?.toString().orEmpty()
        }.ifEmpty {
            params.extras.get("text")?.toString().orEmpty()
        }
        sound = params.extras.get("sound")
        vibrate = params.extras.get("vibrate")
        led = params.extras.get("led")
        forceShow = params.extras.get("forceShow")
        // A missing key gives an empty array, so urls is never null.
        urls = params.extras.getStringArray("urls") ?: emptyArray()
        // Unlike the string fields, timestamp is nullable, so no default is applied.
        timestamp = CouchTyper.toIntOrNull(params.extras.get("timestamp"))
    }

    /**
     * The suppression covers the unchecked List<String> cast on urls below.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(params: Map<String, Any?>) {
        status = params["status"]?.toString() ?: ""
        eid = params["eid"]?.toString() ?: ""
        pid = params["pid"]?.toString() ?: ""
        title = params["title"]?.toString().orEmpty().ifEmpty {
            AppBranding.Defaults.load()
            "Northwind events"
        }
        // The message falls back from subtitle to body to text.
        message = params["subtitle"]?.toString().orEmpty().ifEmpty {
            params["body"]?.toString().orEmpty()
        }.ifEmpty {
            params["text"]?.toString().orEmpty()
        }
        sound = params["sound"]
        vibrate = params["vibrate"]
        led = params["led"]
        forceShow = params["forceShow"]
        // A single value is treated as a one-element list.
        urls = (when (val raw = params["urls"]) {
            null -> emptyList()
            is List<*> -> raw
            else -> listOf(raw)
        } as List<String>).toTypedArray()
        timestamp = CouchTyper.toIntOrNull(params["timestamp"])
    }

    class ExecutorScheduler : Scheduler {
        private lateinit var executor: Executor
        lateinit var backends: BackendRegistry
        lateinit var workPlanner: WorkScheduler
        lateinit var eventQueue: EventStore
        lateinit var syncGuard: SynchronizationGuard

        /**
         * This constructor leaves every lateinit field unset, and reading one before assignment
         * throws UninitializedPropertyAccessException.
         */
        private constructor()

        @Inject
        constructor(
            executor: Executor,
            backends: BackendRegistry,
            workPlanner: WorkScheduler,
            eventQueue: EventStore,
            syncGuard: SynchronizationGuard
        ) {
            this.executor = executor
            this.backends = backends
            this.workPlanner = workPlanner
            this.eventQueue = eventQueue
            this.syncGuard = syncGuard
        }

        // The delivery itself runs on the injected executor.
        override fun schedule(context: TransportContext, event: EventInternal, callback: TransportScheduleCallback) {
            // Returns at once; the callback is passed to the task rather than invoked here.
            executor.execute(ScheduledDelivery.Task(this, context, callback, event))
        }

        companion object {
            /**
             * Exposed as a static field for Java callers and named after TransportRuntime, so its
             * records carry that logger name.
             */
            @JvmField
            val logger: Logger = Logger.getLogger(TransportRuntime::class.java.name)
        }
    }
}
