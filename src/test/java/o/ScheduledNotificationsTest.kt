package o

import android.app.job.JobScheduler
import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Scheduled local notifications (job 33): the event's upcoming notifications become jobs that carry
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
            mapOf("local_notification" to mapOf("title" to "Keynote", "body" to "Starts soon", "timestamp" to soon)),
            mapOf("title" to "Past", "timestamp" to soon - 7200)))

        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals("e1", job.extras.getString("eid"))
        assertEquals("Keynote", job.extras.getString("title"))
        assertEquals("Starts soon", job.extras.getString("subtitle"))
    }
}
