package app

import com.prirero.android.utils.analytics.properties.NavProperty
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import common.OpenSourceInfoEvent
import o.AnalyticsEvent
import o.EventSession
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Navigation analytics: a screen's event is timed from its start to its stop and then dispatched (the dispatcher logs each event). */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {

    @Before
    fun startTracking() {
        assertTrue(EventTracker.instance.start(RuntimeEnvironment.getApplication()))
    }

    private fun sent() = ShadowLog.getLogs().filter { it.msg.contains("open_source_info") }

    @Test
    fun screenEventIsSentWithItsWholeSecondsOnceItStops() {
        val event = OpenSourceInfoEvent()
        EventTracker.instance.record(event)
        assertTrue(sent().isEmpty())
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500))
        EventTracker.instance.record(event)
        assertEquals(2L, (event.properties as NavProperty).duration)
        assertEquals(1, sent().size)
    }

    @Test
    fun screenShownUnderASecondIsNotSent() {
        val event = OpenSourceInfoEvent()
        EventTracker.instance.record(event)
        ShadowSystemClock.advanceBy(Duration.ofMillis(900))
        EventTracker.instance.record(event)
        assertTrue(sent().isEmpty())
    }

    @Test
    fun eventWithoutNameOrForAUserWhoAskedNotToBeTrackedIsNotTracked() {
        assertFalse(EventTracker.isValid(null))
        assertFalse(EventTracker.instance.track(AnalyticsEvent("")))
        EventSession.current().saveEvent(PrireRoEvent("e42", "p42", user = User(doNotTrack = true)))
        try {
            assertFalse(EventTracker.instance.track(OpenSourceInfoEvent()))
        } finally {
            EventSession.current().clear()
        }
        assertTrue(EventTracker.instance.track(OpenSourceInfoEvent()))
        assertEquals(1, sent().size)
    }

    /** The first commit's own events (app.BaseEvent's, such as export_contact_evt) reach the tracker and its listeners' dispatch. */
    @Test
    fun baseEventIsDispatched() {
        assertTrue(EventTracker.instance.track(ExportContactEvent()))
        assertEquals(1, ShadowLog.getLogs().count { it.msg.contains("export_contact_evt") })
    }

    /** An app event goes to the app's endpoint once: the listeners, which pass other events on to it, skip it. */
    @Test
    fun appEventIsSentOnce() {
        assertTrue(EventTracker.instance.track(PrireRoAnalyticsEvent("doc_7_view", "doc-7", "list_nav")))
        assertEquals(1, ShadowLog.getLogs().count { it.msg.contains("doc_7_view") })
    }
}
