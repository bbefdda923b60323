package com.prirero.android.fragments.agenda

import o.databaseWith
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.agenda.CalendarInfo
import common.SourceRepository
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import o.ApiClient
import o.CachedResponse
import o.PrireRoDao
import o.EventSession
import o.inMemoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A failed agenda load shows the calendar stored for its endpoint and event, or nothing; the cached
 * POST's refresh stores the answer where its read looks (URL, body's hash, event).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarLoadFallbackTest {

    /**
     * The cache row's keys are the endpoint, a params hash of 0 and the event key "e1-p1". The
     * first fallback receives it only if its read asks for exactly these values.
     */
    private val stored = CachedResponse("agenda/calendar", "e1-p1", 0,
        """{"days": [{"date": 14, "day_of_week": "Mon", "enabled": false}, {"date": 15}]}""")
    /**
     * The proxy answers observeResponses and returns Unit for every other DAO method, so a call to
     * any method that returns something else fails with a cast error.
     */
    private val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrireRoDao::class.java)) { _, m, args ->
        if (m.name == "observeResponses") {
            // If any key differs, flowOf(null) emits null, which is the "nothing" case.
            flowOf(stored.takeIf { args[0] == it.endPoint && args[1] == it.paramsHash && args[2] == it.appEIDPID })
        } else Unit
    } as PrireRoDao
    private val db = databaseWith(dao)

    @After
    fun clearEvent() = EventSession.current().clear()

    @Test
    fun storedCalendarOrNothing() = runBlocking {
        val client = ApiClient(db, Dispatchers.Unconfined)
        // The event with eid "e1" and pid "p1" gives the event key "e1-p1", which the stored row
        // and the read at the end of the second test use.
        client.event = PrireRoEvent(eid = "e1", pid = "p1")
        val repository = SourceRepository(client)
        val emitted = mutableListOf<CalendarInfo?>()
        val collector = FlowCollector<CalendarInfo?> { emitted += it }

        // Each call emits one value into the collector: the parsed stored calendar, or null for
        // "agenda/other".
        CalendarLoadFallback(repository, "agenda/calendar")(collector, IOException("offline"))
        CalendarLoadFallback(repository, "agenda/other")(collector, IOException("offline"))

        val days = emitted[0]!!.days!!
        assertEquals(listOf(14, 15), days.map { it.date })
        assertEquals("Mon", days[0].dayOfWeek)
        // A stored "enabled": false must reach isEnabled, and day_of_week must reach dayOfWeek.
        assertFalse(days[0].isEnabled)
        assertNull(emitted[1])
    }

    @Test
    fun cachedPostRefreshSendsTheBodyAndStoresTheAnswerUnderItsHash() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"days": [{"date": 16}]}"""))
        // The second queued answer, a 500 status, is served to the second refresh.
        server.enqueue(MockResponse().setResponseCode(500))
        // Port 0 lets the system pick a free loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val database = inMemoryDatabase()
        val client = ApiClient(database, Dispatchers.IO)
        client.event = PrireRoEvent(eid = "e1", pid = "p1")
        val url = server.url("agenda/calendar").toString()
        val body = mapOf<String, Any?>("day" to 16)

        // This first refresh gets the 200 answer, which is then stored.
        client.requestCalendar(url, body, mapOf("X-Agenda" to "1"), true)
        // A failed refresh is reported, not thrown, so the stored calendar still shows.
        client.requestCalendar(url, body, emptyMap(), true)

        // takeRequest returns the first request, so the body and header checks apply to the call
        // that carried the header.
        val sent = server.takeRequest()
        assertEquals("""{"day":16}""", sent.body.readUtf8())
        assertEquals("1", sent.getHeader("X-Agenda"))
        // The read uses body.hashCode() as its params hash, so the refresh must have stored the
        // answer under that same hash of the map.
        val stored = database.prireRoDao().observeResponses(url, body.hashCode(), "e1-p1").first()
        assertEquals("""{"days": [{"date": 16}]}""", stored?.body)
        server.shutdown()
    }
}
