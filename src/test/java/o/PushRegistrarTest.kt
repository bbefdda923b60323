package o

import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.domain.data.model.PrireRoEvent
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Push registration: opening an event registers it; a registration that fails (here at the
 * node's hidden base URL) waits in the retry queue until the event is unregistered. The network's
 * return resends what waits.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrarTest {

    @After
    fun close() = EventSession.current().clear()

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

    @Test
    fun theNetworksReturnResendsAQueuedUnregistrationAndClearsItsToken() {
        useDatabase(inMemoryDatabase())
        val node = MockWebServer().apply { enqueue(MockResponse().setBody("""{"ok": true}""")) }
        node.start(InetAddress.getByName("127.0.0.1"), 0)
        // PushRegistrar's own records (it opens them once; each test has a new application).
        val store = PushRegistrar::class.java.getDeclaredField("pushStore").apply { isAccessible = true }.get(PushRegistrar) as PushStore
        store.tokenPrefs.edit().putString("e1-p1", "t1").commit()
        store.enqueueUnregister("e1-p1", node.url("/api/v1/eid/e1/push/t1").toString())

        // The app's start (PrireRoApplication's process observer) registers the connectivity receiver.
        DependencyContainer.encryptedEntries.onStart(ProcessLifecycleOwner.get())
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        until { !store.tokenPrefs.contains("e1-p1") }

        assertEquals("DELETE /api/v1/eid/e1/push/t1", node.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)?.let { "${it.method} ${it.path}" })
        assertFalse(store.tokenPrefs.contains("e1-p1"))
        assertFalse(store.sentPrefs.contains("e1-p1"))
        // The app goes to the background: the receiver and the event observer are dropped again.
        DependencyContainer.encryptedEntries.onStop(ProcessLifecycleOwner.get())
        node.shutdown()
    }
}
