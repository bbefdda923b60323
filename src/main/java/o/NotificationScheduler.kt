/*
 * Turns notifications returned by an app script into Android JobScheduler jobs that fire at each
 * notification's time. refresh runs only when an event is active and the settings allow it. It
 * launches a coroutine that fetches all notifications, keeps those whose delivery_mode is
 * schedule, cancels the app's pending jobs and passes the rest to scheduleAll. scheduleAll unwraps
 * entries that nest notifications under the LocalNotification handler key. schedule adds event
 * ids, renders the title and message templates and packs the result into job extras. Job ids come
 * from a counter kept by the shared lazy instance.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import common.AppConfigHolder
import common.TemplateRenderer
import core.PushMessage
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NotificationScheduler private constructor(private val eventContext: EventSession, private val scope: CoroutineScope, val executor: AppScriptsExecutor, private val settings: SchedulerSettings) {
    /**
     * Id for the next job, raised after each use; it is not stored, so numbering restarts at 1
     * with each new instance.
     */
    private var jobIdCounter: Int = 1
    val notificationHelper: NotificationHelper = NotificationHelper.Holder.getInstance()

    companion object {
        // Built on first access from the AppServices dependencies and the settings value current
        // at that moment.
        val instance: NotificationScheduler by lazy { NotificationScheduler() }
        // JobScheduler.cancelAll removes every job this app has scheduled, not just notification
        // jobs.
        fun cancelAll(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancelAll()
        }

        fun log(msg: String) {
            LogFacade.log("$msg", *arrayOf())
        }
    }


    constructor() : this(AppServices.applicationState(), AppServices.scope, AppServices.executor(), AppConfigHolder.settings.value as SchedulerSettings) {
    }

    /**
     * Loads the scheduled notifications from the app script and replaces all pending jobs with them.
     */
    fun refresh() {
        if (!eventContext.hasEvent()) {
            return
        }

        if (!settings.isEnabled())
            return

        // Fetching and scheduling run asynchronously, so refresh returns before any job is
        // replaced.
        scope.launch {
            val info = AppScriptInfo("notifications/get-all-notifications", mapOf("includeFutureNotifications" to true))
            // Only the first value the flow emits is used. A null result or an empty flow leaves
            // the existing jobs in place.
            val notifications: List<Map<String, Any?>>? = executor.executeAppScriptFlow<List<Map<String, Any?>>>(info).firstOrNull()

            val scheduledNotifications = notifications?.filter {
                "schedule" == it["delivery_mode"]
            }

            // On Samsung devices only the first 400 notifications are scheduled
            var filtered = if (
                Build.MANUFACTURER.equals("samsung", true)
                && scheduledNotifications != null && scheduledNotifications.size > 400
            ) {
                scheduledNotifications?.subList(0, 400)
            } else {
                scheduledNotifications
            }

            // Cancelling first makes the pending jobs match the fetched list. An empty list clears
            // all jobs and schedules none.
            if (filtered != null) {
                cancelAll(AppContextHolder.context())
                scheduleAll(AppContextHolder.context(), filtered)
            }
        }
    }

    fun scheduleAll(context:Context, notificationsList: List<Map<String, Any?>>) {
        for (noti in notificationsList) {
            // Such an entry is a wrapper, and the value under the key is scheduled instead of the
            // entry itself.
            if (noti.containsKey(PrireRoApi.FpType.LocalNotification.eventHandler)) {
                val scheduledNotifications = noti[PrireRoApi.FpType.LocalNotification.eventHandler]

                // a single notification or a list of them
                val nested: List<*> = when (scheduledNotifications) {
                    null -> Collections.emptyList<Any>()
                    is List<*> -> scheduledNotifications
                    else -> Collections.singletonList(scheduledNotifications)
                }

                for (nc in nested)
                    // Nested items must be maps, because each one is cast before scheduling.
                    schedule(context, nc as MutableMap<String, Any?>)
            } else {
                // Copied so that schedule can add fields without changing the caller's map.
                schedule(context, noti.toMutableMap())
            }
        }
    }

    /**
     * Schedules a job that shows the given notification at its timestamp.
     * @param notification MutableMap<String, Any?>, the notification information
     */
    private fun schedule(context:Context, notification: MutableMap<String, Any?>) {
        val currentTime = System.currentTimeMillis()
        val timestamp = CouchTyper.toNumber(notification["timestamp"])
        if (timestamp == null) {
            LogFacade.log("Unable to schedule notifications with no notify_date", *arrayOf())
            return
        }

        // The timestamp is in seconds. For example, 90 becomes 90000 ms.
        val notifyTime = TimeUnit.SECONDS.toMillis(timestamp.toInt().toLong())

        // Past times are skipped. A time equal to now is still scheduled, with zero delay.
        if (currentTime > notifyTime) {
            LogFacade.log("Notification expired or no information available, skipping ... ", *arrayOf())
            return
        }

        // Without an active event the notification is silently dropped.
        if (AppServices.applicationState().hasEvent()) {
            val e = AppServices.applicationState().event
            notification["eid"] = e.eid
            notification["pid"] = e.pid
            // The first non-null of subtitle, body and text becomes the message, and it is written
            // back under subtitle.
            val messageBody = notification["subtitle"] ?: notification["body"] ?: notification["text"]


            val values = RenderValues()
            if (notification["title"] != null) {
                // Title and message must be strings, since both are cast before rendering.
                val title = TemplateRenderer.render(notification["title"] as String, values)
                notification["title"] = title
            }
            if (messageBody != null) {
                notification["subtitle"] = TemplateRenderer.render(messageBody as String, values)
            }

            val noti = PushMessage(notification.toMap())

            // For example, a notify time of 10000 ms and a current time of 4000 ms give a 6000 ms
            // minimum latency and a 66000 ms deadline.
            val timingDelay = notifyTime - currentTime

            val serviceName = ComponentName(context, PrireRoJobService::class.java)
            // Post-increment: this job takes the current id and the next job gets the following
            // one.
            val builder = JobInfo.Builder(jobIdCounter++, serviceName)
            val jobInfo = PersistableBundle()
            jobInfo.putString("status", noti.status)
            jobInfo.putString("eid", noti.eid)
            jobInfo.putString("pid", noti.pid)
            jobInfo.putString("title", noti.title)
            jobInfo.putString("subtitle", noti.message)
            // Sound, vibration and LED flags are set to 1 for every job.
            jobInfo.putInt("sound", 1)
            jobInfo.putInt("vibrate", 1)
            jobInfo.putInt("led", 1)
            jobInfo.putStringArray("urls", noti.urls)
            if (noti.timestamp != null) {
                jobInfo.putInt("timestamp", noti.timestamp!!)
            }
            jobInfo.putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
            builder
                    .setExtras(jobInfo)
                    .setMinimumLatency(timingDelay)
                    .setOverrideDeadline(timingDelay + 60_000)
            val jobScheduler: JobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Scheduling with an id that is already pending replaces that job.
            jobScheduler.schedule(builder.build())
        }
    }
}
