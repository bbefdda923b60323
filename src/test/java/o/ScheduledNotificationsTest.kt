package o

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.PersistableBundle
import android.os.Looper
import android.view.View
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Scheduled local notifications: the event's upcoming notifications become jobs that carry
 * what PrireRoJobService shows. The fetch before them (app scripts) and the job's notification
 * (TargetEventInfo.getPersonId) stop at hidden names.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledNotificationsTest {

    @After
    fun closeEvent() = EventSession.current().clear()

    @Test
    fun anUpcomingNotificationBecomesAJobAndAPastOneIsSkipped() {
        val app = RuntimeEnvironment.getApplication()
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent("e1", "p1"))
        val soon = System.currentTimeMillis() / 1000 + 3600
        NotificationScheduler.instance.scheduleAll(app, listOf(
            mapOf("local_notification" to mapOf("title" to "Keynote", "body" to "Starts in {{^room}}the main hall{{/room}}", "timestamp" to soon, "status" to "cancelled", "urls" to "nav://agenda")),
            mapOf("title" to "Past", "timestamp" to soon - 7200), mapOf("title" to "Lunch", "timestamp" to soon + 600)))

        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs // each its own job, none replaced
        assertEquals(listOf("Keynote", "Lunch"), jobs.map { it.extras.getString("title") }.sorted())
        val job = jobs.single { it.extras.getString("title") == "Keynote" }
        assertEquals(listOf("e1", "p1"), listOf(job.extras.getString("eid"), job.extras.getString("pid")))
        assertEquals("Keynote", job.extras.getString("title"))
        assertEquals("Starts in the main hall", job.extras.getString("subtitle"))
        // A single url is kept as a one-element list: the address the notification opens.
        assertEquals(listOf("nav://agenda"), job.extras.getStringArray("urls")!!.toList())
        // The status PrireRoJobService reads: it shows no cancelled notification.
        assertEquals("cancelled", job.extras.get("status"))
        // A notification job (the service shows no other kind), run at the notification's time.
        assertEquals(JobKindType.NOTIFICATION.value, job.extras.getInt("JOB_KIND"))
        assertTrue(job.minLatencyMillis in 3_590_000..3_600_000)
        assertEquals(job.minLatencyMillis + 60_000, job.maxExecutionDelayMillis)

        // The service on the job's extras: a cancelled notification is not shown; another goes on to its
        // notification, which stops at TargetEventInfo.getPersonId's hidden lookup.
        val service = Robolectric.buildService(PrireRoJobService::class.java).create().get()
        assertFalse(service.onStartJob(parameters(job.extras)))
        val shown = PersistableBundle(job.extras).apply { putString("status", "scheduled") }
        assertEquals("getPersonId", assertThrows(RuntimeException::class.java) { service.onStartJob(parameters(shown)) }.stackTrace[0].methodName)
        // With the app's notifications turned off, nothing is built or shown.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertFalse(service.onStartJob(parameters(shown)))
    }

    /** The parameters the system hands a job service for a job with [extras] (their constructor is hidden). */
    private fun parameters(extras: PersistableBundle): JobParameters {
        val constructor = JobParameters::class.java.constructors.single { PersistableBundle::class.java in it.parameterTypes }
        return constructor.newInstance(*constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> extras
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }.toTypedArray()) as JobParameters
    }

    /**
     * The diagnostics screen's "Reload notifications" fetches them anew: the script's coroutine gets as far as
     * AppScriptsExecutor.dispatcher's hidden check, whose failure reaches the main thread's handler.
     */
    @Test
    fun theDiagnosticsReloadFetchesTheNotifications() {
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent("e1", "p1"))
        val screen = Robolectric.buildActivity(DiagnosticActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, "Reload notifications", View.FIND_VIEWS_WITH_TEXT)
        val stops = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> stops += e }

        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        thread.uncaughtExceptionHandler = handler

        val trace = stops.single().stackTrace
        assertEquals("getDispatcher", trace[0].methodName)
        assertTrue(trace[1].className.startsWith(NotificationScheduler::class.java.name))
    }
}
