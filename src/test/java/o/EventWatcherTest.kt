package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live app scripts (job 32): a script pushed for an event waits until that event is the open one. */
@RunWith(RobolectricTestRunner::class)
class EventWatcherTest {

    @After
    fun closeEvent() = EventSession.current().clear()

    @Test
    fun aListenerRunsAtOnceForTheOpenEventAndWaitsForAnyOther() {
        val watcher = EventRepository(EventDaoImpl(databaseWith()))
        val open = PrireRoEvent("e1", "p1")
        val other = PrireRoEvent("e2", "p2")
        EventSession.current().saveEvent(open)
        val ran = mutableListOf<PrireRoEvent>()
        val listener = object : EventRepository.EventListener {
            override fun onEventActive(event: PrireRoEvent) { ran += event }
        }

        watcher.addListener(other, listener)
        watcher.addListener(open, listener)

        assertEquals(listOf(open), ran)
        assertEquals(listOf(listener), watcher.listeners[other])
        assertEquals(null, watcher.listeners[open])
    }
}
