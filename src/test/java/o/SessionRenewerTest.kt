/*
 * The first test expires an activated event's session and sends one request through the
 * container's OkHttp client, expecting a 401 then a retried 200. It then counts the posts of a
 * direct renewal. The second test gives the renewer an event whose auth key no activation in this
 * test registers. It checks that the event leaves the database and the session, and that a
 * teardown broadcast is sent.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Activation
import stubs.server.StandInServer
import stubs.server.Store

/** Session renewal: a 401 from the event node renews the session and retries; three refused renewals tear the event down. */
@RunWith(RobolectricTestRunner::class)
class SessionRenewerTest {
    /**
     * JUnit makes a new instance for each test, so each one gets a freshly loaded store and its
     * own started server, which is built on that store.
     */
    private val store = Store.load()
    private val server = StandInServer(store).start()

    @After
    fun stop() {
        // Clearing the session keeps one test's event out of the next.
        EventSession.current().clear()
        server.stop()
    }

    @Test
    fun anExpiredSessionIsRenewedAndTheRequestRetried() {
        useDatabase()
        // Storing the activation under its auth key lets the server accept this event's requests.
        val activation = Activation("ev1", "p1", "ak-renew", "u1").also { store.activations[it.authKey] = it }
        val event = openEvent(server, activation.authKey)
        // A sessionUntil of 0 means the session has already expired, so the next request is
        // refused.
        activation.sessionUntil = 0

        val request = Request.Builder().url("${server.url}/api/v1/eid/ev1/session").headers(event.serverAuthHeaders.toHeaders()).build()
        DependencyContainer.okHttpClient.newCall(request).execute().use { response ->
            assertEquals(401, response.priorResponse?.code)
            assertEquals(200, response.code)
        }
        assertTrue(activation.sessionUntil > System.currentTimeMillis())

        // An accepted renewal ends the renewal at once: one post, not the three tries refusals get.
        var posts = 0
        val service = DependencyContainer.retrofitWithNoAuth.create(app.HeaderPostService::class.java)
        // Delegates each post to the real service and counts it only once the call returns.
        val counting = object : app.HeaderPostService {
            override fun postWithHeaders(url: String, headers: Map<String, String>) = service.postWithHeaders(url, headers).also { posts++ }
        }
        runBlocking { SessionRenewer(AppServices.eventWatcher(), counting, DependencyContainer.broadcastManager).renewSession(event, null) }
        assertEquals(1, posts)
    }

    @Test
    fun threeRefusedRenewalsTearTheEventDown() = runBlocking {
        val db = inMemoryDatabase()
        val dao = EventDaoImpl(db)
        val event = PrireRoEvent("ev1", "p1", authKey = "ak-unknown", nodeUrl = server.url, activeEvent = true)
        dao.saveEvent(event)
        // The event is placed in both the database and the session, so the teardown has both to
        // clear.
        EventSession.current().saveEvent(event)
        val hub = DependencyContainer.broadcastManager
        val sent = mutableListOf<Intent>()
        // Collects every teardown intent sent through the container's broadcast manager.
        hub.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent) { sent += intent }
        }, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        val renewer = SessionRenewer(EventRepository(dao), DependencyContainer.retrofitWithNoAuth.create(app.HeaderPostService::class.java), hub)

        assertEquals(false, renewer.hasActiveSession())
        // The main looper is idled before the checks, so any work the teardown posted there has
        // run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, dao.countEvents())
        assertEquals(null, EventSession.current().currentEvent)
        // The single teardown broadcast also asks for a return to the landing screen.
        assertEquals(true, sent.single().getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false))
        db.close()
    }
}
