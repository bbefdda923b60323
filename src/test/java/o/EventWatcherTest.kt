/*
 * Checks EventRepository's listeners for events. A listener added for the event already open in
 * EventSession runs at once and is not kept. One added for another event stays in listeners under
 * that event until EventActivationUseCase makes it current, then runs once.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventActivationUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live app scripts: a script pushed for an event waits until that event is the open one, then runs. */
@RunWith(RobolectricTestRunner::class)
class EventWatcherTest {

    /**
     * Clears the open event so the one saved here does not carry into the next test.
     */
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
        // The listener for the event not yet open is kept under that event.
        assertEquals(listOf(listener), watcher.listeners[other])
        // Nothing is kept under the open event, since its listener ran when added.
        assertEquals(null, watcher.listeners[open])
    }

    @Test
    fun aWaitingListenerRunsOnceWhenItsEventIsOpened() {
        useDatabase()
        // The script's event as the store gives it; the sync opens it with its bootstrap data.
        val stored = PrireRoEvent("e2", "p2")
        // Differs from the stored event only in its settings, so the listener runs without those
        // settings being equal.
        val opened = PrireRoEvent("e2", "p2", eventSettings = mapOf("analytics" to mapOf("anonymized" to true)))
        val ran = mutableListOf<PrireRoEvent>()
        AppServices.eventWatcher().addListener(stored, object : EventRepository.EventListener {
            override fun onEventActive(event: PrireRoEvent) { ran += event }
        })

        // Opening an unrelated event leaves the waiting listener unrun.
        EventActivationUseCase.setCurrentEvent(PrireRoEvent("e3", "p3"))
        assertEquals(emptyList<PrireRoEvent>(), ran)
        EventActivationUseCase.setCurrentEvent(opened)
        // Opening the same event a second time must not run the listener again.
        EventActivationUseCase.setCurrentEvent(opened)
        assertEquals(listOf(opened), ran)
    }
}
