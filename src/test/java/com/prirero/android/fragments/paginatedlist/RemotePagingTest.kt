package com.prirero.android.fragments.paginatedlist

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AppServices
import o.EventSession
import o.PathSegmentsFlow
import o.RemoteFiltersViewModel
import o.RepositoryProvider
import o.RemotePagingSource
import o.eventWatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store
import stubs.server.obj
import o.useDatabase
import o.openEvent
import o.withActivation

/** A remote list's pages come from the event node through RemotePagingSource, bookmark after bookmark,
 * with the filters that the remote filters screen stored for the list's path. */
@RunWith(RobolectricTestRunner::class)
class RemotePagingTest {
    private val store = Store.load().withActivation("ak-18")
    private val server = StandInServer(store).start()

    init {
        useDatabase()
    }

    @After
    fun stop() {
        server.stop()
        EventSession.current().clear()
    }

    private fun load(key: String?, search: String = "", filters: Map<String, List<String>> = emptyMap(), authKey: String = "ak-18"):
        LoadResult<String, *> {
        EventSession.current().clear()
        val nav = store.event("ev1")["navs"].obj()["people"]
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(nav, NavDoc::class.java) as RenderableNavDoc
        val source = RemotePagingSource(doc, AppServices.eventWatcher(), doc.remoteDs!!["path"] as String, search, filters)
        // With an event open, the source asks the hidden URL builder for the event's URL: the test
        // opens the event behind that point and hands in the URL the node serves.
        RemotePagingSource::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }.set(source, "${server.url}/api/v1/eid/ev1")
        openEvent(server, authKey)
        return runBlocking { source.load(if (key == null) LoadParams.Refresh(null, 20, false) else LoadParams.Append(key, 20, false)) }
    }

    @Test
    fun pagesFollowTheServersBookmarkUntilItIsEmpty() {
        val people = store.people(store.event("ev1"))
        repeat(20) { people += mutableMapOf<String, Any?>("_id" to "x$it", "fname" to "Guest", "lname" to "$it", "role" to "attendee") }
        val first = load(null) as LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals("Ann Lee", (first.data[0] as BaseRowInfo).title)
        assertEquals("20", first.nextKey)
        val last = load(first.nextKey) as LoadResult.Page
        assertEquals(3, last.data.size)
        assertNull(last.nextKey)
        // Filters go to the node as name=a,b: only the one speaker is left.
        assertEquals(1, (load(null, filters = mapOf("role" to listOf("speaker", "host"))) as LoadResult.Page).data.size)
    }

    @Test
    fun anEmptyOrRefusedPageIsAnError() {
        // A search that finds nothing says so before the filters do.
        assertEquals(PaginatedListError.NoResultsForSearchQuery,
            (load(null, search = "nobody", filters = mapOf("role" to listOf("speaker"))) as LoadResult.Error).throwable)
        assertEquals(PaginatedListError.NoResultsForFilters, (load(null, filters = mapOf("role" to listOf("host"))) as LoadResult.Error).throwable)
        assertTrue((load(null, authKey = "gone") as LoadResult.Error).throwable.message!!.contains("HTTP 401"))
    }

    @Test
    fun theFiltersScreensSavedSelectionIsWhatTheListRequests() {
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(store.event("ev1")["navs"].obj()["people"], NavDoc::class.java)
        val model = RemoteFiltersViewModel.Factory(doc).create(RemoteFiltersViewModel::class.java)
        // A second tap on a value takes it off again.
        listOf("speaker", "attendee", "host", "host").forEach { model.updateFilter("role", it) }
        model.saveFilters()
        val saved = runBlocking { PathSegmentsFlow(RepositoryProvider.segmentsRepository().segments, "/data/people").first() }.filters
        assertEquals(mapOf("role" to listOf("speaker", "attendee")), saved)
        assertTrue(model.filtersChanged)
        // Each chosen value counts: the speaker and the two attendees.
        assertEquals(3, (load(null, filters = saved) as LoadResult.Page).data.size)
        // Behind the hidden URL builder, the screen's choices are the node's segments list, asked through the event repository.
        val choices = runBlocking { AppServices.eventWatcher().request("${server.url}/api/v1/eid/ev1/segments/people?filters=role") }
        assertEquals(listOf("role"), (choices as NetworkResult.Success).data.map { it["key"] })
        model.deleteAllFilters()
        assertEquals(emptyMap<String, List<String>>(), RepositoryProvider.segmentsRepository().segments.value["/data/people"]!!.filters)
    }
}
