package o

import app.EventTracker
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store

/** A PrireRo event that the tracker sends is posted to the open event's analytics endpoint (from its bootstrap) with platform=android. */
@RunWith(RobolectricTestRunner::class)
class EventForwarderTest {
    private val store = Store.load().withActivation("ak-an")
    private val server = StandInServer(store).start()

    @After
    fun stop() {
        server.stop()
        EventSession.current().clear()
        AppConfig.get().path = null
    }

    @Test
    fun trackedEventReachesTheAnalyticsEndpointUnlessDoNotTrack() {
        useDatabase()
        val event = openEvent(server, "ak-an")
        // The bootstrap stores the endpoint, then stops at a hidden key (left as given).
        runCatching { runBlocking { BootstrapLoader(event, NodeInfo(event.nodeUrl, event.eid), EventBootstrapper(), { _, _ -> }) {}.load(this) } }

        // jitter is the delay before sending: 0 here, up to 10 s by default.
        EventTracker.instance.track(PrireRoAnalyticsEvent("hidden_evt", "home", "blocks_nav", jitter = 0, doNotTrack = true))
        // 0.3 s later, so that the do-not-track event, were it sent, would have arrived first.
        EventTracker.instance.track(PrireRoAnalyticsEvent("nav_evt", "home", "blocks_nav", jitter = 300))
        until { synchronized(store) { store.analytics.any { (it as Map<*, *>)["name"] == "nav_evt" } } }
        val sent = synchronized(store) { store.analytics.map { it as Map<*, *> } }
        assertEquals(listOf("nav_evt" to "android"), sent.map { it["name"] to it["platform"] })
    }

    /** The event's document, its type, the app's version and the session go with it, as the forwarder converts it. */
    @Test
    fun anEventCarriesItsDocumentAndSession() {
        val sent = ObjectMapperFactory.getObjectMapper().convertValue(PrireRoAnalyticsEvent("nav_evt", "home", "blocks_nav", sessionId = "s1"), Map::class.java)
        assertEquals(listOf("home", "blocks_nav", "2.12.1", "s1"), listOf("document_id", "document_type", "app_version", "session_id").map { sent[it] })
    }
}
