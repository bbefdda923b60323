/*
 * Tests ApiClient's event-node requests against a MockWebServer, with a proxied PrireRoDao that
 * only records the CachedResponse objects it is asked to save. A GET through RequestSendLambda
 * must go under the event's path with its auth headers and query, and be cached by path, event key
 * and parameter hash. A failing status caches nothing. A POST through PostConvertFlow sends a JSON
 * body and extra headers and converts the answer to the requested type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ds.PostConvertFlow
import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event node's requests go out with the event's path and auth headers and land in the cache. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private val saved = mutableListOf<CachedResponse>()
    /**
     * Every DAO method returns Unit, so saveResponse, which appends its argument to saved, is the
     * only call with an effect.
     */
    private val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrireRoDao::class.java)) { _, m, args ->
        if (m.name == "saveResponse") saved += args[0] as CachedResponse
        Unit
    } as PrireRoDao
    private val db = databaseWith(dao)

    @Test
    fun requestsGoUnderTheEventWithItsAuthAndAreCached() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"result": 1}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"result": 2}"""))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Dispatchers.Unconfined starts the client's coroutines on the test's own thread instead
        // of a pool.
        val client = ApiClient(db, Dispatchers.Unconfined)
        // The server URL ends with a slash, and trimEnd drops it so the client's path joins
        // without a double slash.
        client.event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = server.url("").toString().trimEnd('/'))

        RequestSendLambda(client, "actions/open", mapOf("q" to "a"), true).invoke(FlowCollector {})
        val request = server.takeRequest()
        assertEquals("/api/v1/eid/e1/actions/open?q=a", request.path)
        assertEquals("k", request.getHeader("X-Auth-Key"))
        assertEquals("p1", request.getHeader("X-PrireRo-ID"))
        // The entry holds the path, the eid-pid key e1-p1, the parameter map's hashCode and the
        // raw answer text.
        assertEquals(listOf(CachedResponse("actions/open", "e1-p1", mapOf("q" to "a").hashCode(), """{"result": 1}""")), saved)

        // A failing status is reported by the caller, and nothing is cached.
        RequestSendLambda(client, "actions/open", emptyMap(), true).invoke(FlowCollector {})
        // Two requests show the failing call did go out, while saved still holds only the first
        // answer.
        assertEquals(2, server.requestCount)
        assertEquals(1, saved.size)

        // A data source's POST sends its body and extra headers; the answer text goes through
        // ApiClient's mapper's convertValue to the source's type.
        val got = mutableListOf<Map<String, Int>>()
        PostConvertFlow(client, "list", mapOf("page" to 2), mapOf("branding" to "b"), false, object : TypeReference<Map<String, Int>>() {})
            .invoke(FlowCollector { got += it })
        assertEquals(listOf(mapOf("result" to 2)), got)
        // This skips the failing GET, because MockWebServer hands out requests in the order they
        // arrived.
        server.takeRequest()
        val post = server.takeRequest()
        // The body map is sent as compact JSON with a UTF-8 JSON content type, and the extra
        // header arrives under its own name.
        assertEquals("""{"page":2}""", post.body.readUtf8())
        assertEquals("application/json; charset=utf-8", post.getHeader("Content-Type"))
        assertEquals("b", post.getHeader("branding"))
        server.shutdown()
    }
}
