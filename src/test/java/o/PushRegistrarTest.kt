package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Push registration (job 32): opening an event registers it; a registration that fails (here at the
 * node's hidden base URL) waits in the retry queue until the event is unregistered.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {

    @Test
    fun aFailedRegistrationIsQueuedUntilTheEventIsUnregistered() {
        useDatabase()
        val event = PrireRoEvent("e1", "p1")
        val pending = PushStore().pendingPrefs

        DependencyContainer.eventRepository.openEvent(event) {}
        until { pending.contains(PushStore.keyFor(event)) }
        assertTrue(pending.contains(PushStore.keyFor(event)))

        PushRegistrar.unregisterEvent(event)
        assertFalse(pending.contains(PushStore.keyFor(event)))
    }
}
