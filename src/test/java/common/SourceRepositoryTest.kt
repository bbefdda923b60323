package common

import com.prirero.android.domain.data.model.PrireRoEvent
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import o.ApiClient
import o.EventSession
import o.inMemoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A screen's data source (SourceLoader.load, whose URL comes from a hidden builder, so the test
 * begins behind it): a cached source follows its stored answer, so a reload of the source shows on
 * the screen already loading it; an uncached one that fails shows the stored answer.
 */
@RunWith(RobolectricTestRunner::class)
class SourceRepositoryTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        EventSession.current().clear()
        server.shutdown()
    }

    @Test
    fun cachedSourceFollowsItsStoredAnswerAndAFailedUncachedOneShowsIt() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"n": 1}]"""))
        server.enqueue(MockResponse().setBody("""[{"n": 2}]"""))
        server.enqueue(MockResponse().setBody("""{"sent": 1}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val client = ApiClient(inMemoryDatabase(), Dispatchers.IO)
        client.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = server.url("").toString().trimEnd('/'))
        val repository = SourceRepository(client)

        val shown = Channel<List<Map<String, Int>>>(Channel.UNLIMITED)
        val screen = launch(Dispatchers.IO) {
            repository.getDataFlow<List<Map<String, Int>>>("rows", emptyMap(), true).collect { shown.send(it) }
        }
        assertEquals(listOf(mapOf("n" to 1)), withTimeout(5000) { shown.receive() })
        // SourceLoader.reload loads the source again; the screen's flow shows the new answer.
        repository.getDataFlow<Any>("rows", emptyMap(), true).first()
        assertEquals(listOf(mapOf("n" to 2)), withTimeout(5000) { shown.receive() })
        screen.cancel()

        val body = mapOf<String, Any?>("page" to 1)
        assertEquals(mapOf("sent" to 1), withTimeout(5000) { repository.postDataFlow<Map<String, Int>>("form", body, emptyMap(), true).first() })
        assertEquals(mapOf("sent" to 1), withTimeout(5000) { repository.postDataFlow<Map<String, Int>>("form", body, emptyMap(), false).first() })
        assertEquals(4, server.requestCount)
    }
}
