package o

import androidx.room.Room
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.utils.ObjectMapperFactory
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreStandIn

/** Local storage: the app's Room database keeps cached responses, accounts and events. */
@RunWith(RobolectricTestRunner::class)
class PrireRoDBTest {
    private val db = inMemoryDatabase()
    private val dao = db.prireRoDao()

    @After
    fun close() = db.close()

    @Test
    fun aFetchedResponseIsCachedAndReadBackByItsKey() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"a":1}"""))
        server.enqueue(MockResponse().setBody("""{"a":2}"""))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val client = ApiClient(db, Dispatchers.Unconfined)
        client.event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = server.url("").toString().trimEnd('/'))
        val hash = mapOf("q" to "a").hashCode()

        RequestSendLambda(client, "nav", mapOf("q" to "a"), true).invoke(FlowCollector {})
        assertEquals("""{"a":1}""", dao.observeResponses("nav", hash, "e1-p1").first()?.body)
        // The same key is replaced by the newer body; another event's key has no row.
        RequestSendLambda(client, "nav", mapOf("q" to "a"), true).invoke(FlowCollector {})
        assertEquals("""{"a":2}""", dao.observeResponses("nav", hash, "e1-p1").first()?.body)
        assertNull(dao.observeResponses("nav", hash, "e2-p1").first())
        server.shutdown()
    }

    @Test
    fun accountsAndEventsAreSavedCountedAndDeleted() = runBlocking {
        val account = DBAccount("ann@example.org", DBAccount.Type.Email, password = "pw", extras = mapOf("x" to "y"), token = "t")
        dao.saveAccount(account)
        dao.saveAccount(account)
        assertEquals(listOf(account), dao.observeAccounts().first())
        dao.deleteAccount(account)
        assertEquals(0, dao.accountCount())

        dao.saveEvent(PrireRoEvent(eid = "e1", pid = "p1", languages = listOf("en"), manifest = mapOf("v" to 2), isTestEvent = true))
        dao.saveEvent(PrireRoEvent(eid = "e2", pid = "p1"))
        assertEquals(2, dao.countEvents())
        // The JSON columns are read back into the event's list and map.
        assertTrue((listOf("en") to mapOf("v" to 2)) in dao.loadEvents().map { it.languages to it.manifest })
        // A test event (the one the sync screen marks with a watermark) is read back as one.
        assertEquals(listOf(true, false), dao.loadEvents().sortedBy { it.eid }.map { it.isTestEvent })
        dao.deleteEvent("e1-p1")
        assertEquals(1, dao.countEvents())
    }

    @Test
    fun anObservedEventListIsReadAgainWithItsOwnQueryAfterOtherReads() = runBlocking {
        dao.saveEvent(PrireRoEvent(eid = "e1", pid = "p1"))
        val lists = mutableListOf<List<String>>()
        val watching = launch(Dispatchers.IO) { dao.observeEvents().collect { events -> lists.add(events.map { it.appEIDPID }) } }
        until { lists.isNotEmpty() }
        // Another read in between must not change what the list's next reading runs.
        assertEquals(1, dao.countEvents())
        dao.saveEvent(PrireRoEvent(eid = "e2", pid = "p1"))
        until { lists.size >= 2 }
        watching.cancel()
        assertEquals(listOf("e1-p1", "e2-p1"), lists.last())
    }

    /** The start (initInjection, up to the database's hidden name) makes one random 20-character database password and keeps it for later starts. */
    @Test
    fun theDatabasePasswordIsMadeOnceAndKept() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        fun start() = runCatching { DependencyContainer.initInjection(app) }
        start()
        val password = PrireRoDB.preferences(app).getString("db_password_prefs", "")!!
        start()
        assertTrue(password.matches(Regex("[0-9A-Za-z]{20}")))
        assertEquals(password, PrireRoDB.preferences(app).getString("db_password_prefs", ""))
    }

    @Test
    fun anActivatedEventKeepsWhatItsRequestsNeedOnceStored() = runBlocking {
        // The node's activation answer, as the app's mapper reads it.
        val answer = ObjectMapperFactory.getObjectMapper().readValue("""{"eid": "e1", "pid": "p1", "auth_key": "k",
            "activation_uuid": "u9", "mixpanel-pid": "m1", "anonymized_pid": "a1", "node_url": "http://127.0.0.1:9",
            "enable_id3": {"android": false}, "description": {"title": "Expo", "start_time": 1500000000}}""", PrireRoEvent::class.java)
        assertEquals(false, answer.id3Enabled)
        // Read back (the ID3 flag's and the eid's columns are read under hidden names, as given).
        dao.saveEvent(answer)
        val stored = dao.latestEvent()!!

        assertEquals(mapOf("X-Auth-Key" to "k", "X-PrireRo-ID" to "p1/u9"), stored.serverAuthHeaders)
        assertEquals("http://127.0.0.1:9/api/v1/", stored.nodeApiUrl)
        assertEquals(listOf("m1", "a1"), listOf(stored.mixPanelPID, stored.anonymizedPid))
        assertEquals(1_500_000_000_000L, stored.startDateTime.millis)
    }
}
