package com.prirero.android.fragments.agenda

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import o.AgendaRepository
import o.DependencyContainer
import o.EventSession
import o.functionsSentToTheActivity
import o.openEventAsAnn
import o.postFormRequest
import o.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import stubs.server.Store

/**
 * An agenda day: its rows, as SessionsPagingSource reads a page (the page's request stops at its hidden URL
 * class, so the tests begin behind it: the page's form POST, and its rows handed on), in AgendaDayFragment's list:
 * AgendaDayRecyclerAdapter with AgendaDividerDecoration (the fragment itself stops at CoreFragment.onCreate's check).
 */
@RunWith(RobolectricTestRunner::class)
class AgendaDayTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, list, adapter
     * and decoration.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * With no item animator, a change to the rows takes effect without an animation running across
     * the manual layouts.
     */
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null }
    private val adapter = AgendaDayRecyclerAdapter()
    private val decoration = AgendaDividerDecoration(activity)
    /**
     * This is the time in seconds, the unit of the start_time and end_time values the second test
     * builds around it.
     */
    private val now = System.currentTimeMillis() / 1000

    init {
        list.adapter = adapter
        list.addItemDecoration(decoration)
        // Setting the list as the content view gives it a parent and a window, which the manual
        // measure and layout need.
        activity.setContentView(list)
    }

    /**
     * submitData suspends, so it runs in the activity's scope. The wait then holds until the
     * adapter's snapshot has exactly the parsed ids in order, and a later call's data replaces the
     * earlier data the same way.
     */
    private fun show(json: String) {
        val rows = ObjectMapperFactory.getObjectMapper().readValue(json, object : TypeReference<List<BaseAgendaRowInfo>>() {})
        activity.lifecycleScope.launch { adapter.submitData(PagingData.from(rows)) }
        until { adapter.snapshot().items.map { it.id } == rows.map { it.id } }
        layOut()
    }

    /**
     * Both sizes are exact, so the list always has 480 by 1600 pixels, enough for the rows these
     * tests show to get holders.
     */
    private fun layOut() {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(1600, exactly))
        list.layout(0, 0, 480, 1600)
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! turns
     * that into a failure at this call.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun eachRowTypeHasItsLayoutAndItsTap() {
        show("""[
            {"_id": "tracks", "type": "master", "title": "Tracks", "sessions": [{"_id": "a", "title": "Track A"}, {"_id": "b", "title": "Track B"}]},
            {"_id": "lunch", "type": "banner", "title": "Lunch"},
            {"_id": "close", "title": "Closing", "subtitle": "Main hall", "start": "17:00", "end": "17:30", "actions": [{"method": "presentnav", "params": {"id": "closing"}}]}]""")
        val holders = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        assertEquals(listOf(AgendaDayRecyclerAdapter.MasterAgendaViewHolder::class, AgendaDayRecyclerAdapter.BannerAgendaViewHolder::class,
            AgendaDayRecyclerAdapter.RegularAgendaViewHolder::class), holders.map { it::class })

        // A master row opens its sessions below it and closes them on a second tap.
        val sessions = row(0).findViewById<LinearLayout>(R.id.list)
        row(0).performClick()
        // The new layout after the tap gives the opened sessions their views before their titles
        // are read.
        layOut()
        assertEquals(listOf("Track A", "Track B"), (0 until sessions.childCount).map { sessions.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        row(0).performClick()
        // Visibility is read straight from the view, so no layout is needed after the second tap.
        assertEquals(View.GONE, sessions.visibility)

        // A regular row's subtitle stands below its title; its times stand in their own places.
        assertTrue(row(2).findViewById<View>(R.id.subtitle).top >= row(2).findViewById<View>(R.id.title).bottom)
        assertEquals(listOf("17:00", "17:30"), listOf(R.id.startTime, R.id.endTime).map { row(2).findViewById<TextView>(it).text.toString() })

        // Another row runs its actions on the shown screen.
        val run = functionsSentToTheActivity()
        row(1).performClick()
        row(2).performClick()
        // The actions may run later than the click, so the test waits for the first one to arrive.
        until { run.isNotEmpty() }
        assertEquals(listOf(mapOf("method" to "presentnav", "params" to mapOf("id" to "closing"))), run)
    }

    @Test
    fun theSessionRunningNowOrElseTheNextOneIsMarked() {
        // Expected top offsets: a plain row gets the full height of the plain divider, and a
        // marked row gets half the height of the current-session divider.
        val plain = ContextCompat.getDrawable(activity, R.drawable.divider_line_agenda)!!.intrinsicHeight
        val marked = ContextCompat.getDrawable(activity, R.drawable.divider_line_agenda_current)!!.intrinsicHeight / 2
        fun dividers() = (0 until adapter.itemCount).map { position ->
            Rect().also { decoration.getItemOffsets(it, row(position), list, RecyclerView.State()) }.top
        }
        // Breakfast ended an hour ago, the keynote runs from 30 minutes ago to 30 minutes from
        // now, and the panel starts in an hour, so only the keynote is marked.
        show("""[
            {"_id": "breakfast", "title": "Breakfast", "start_time": ${now - 7200}, "end_time": ${now - 3600}},
            {"_id": "keynote", "title": "Keynote", "start_time": ${now - 1800}, "end_time": ${now + 1800}},
            {"_id": "panel", "title": "Panel", "start_time": ${now + 3600}, "end_time": ${now + 7200}}]""")
        assertEquals(listOf(plain, marked, plain), dividers())

        // With nothing running, the next session, the panel an hour away, is marked, and the past
        // breakfast stays plain.
        show("""[
            {"_id": "breakfast", "title": "Breakfast", "start_time": ${now - 7200}, "end_time": ${now - 3600}},
            {"_id": "panel", "title": "Panel", "start_time": ${now + 3600}, "end_time": ${now + 7200}}]""")
        assertEquals(listOf(plain, marked), dividers())
    }

    @Test
    fun aPageIsTheNodesAnswerToTheScriptsFormPost() {
        val server = StandInServer(Store.load()).start()
        openEventAsAnn(server)
        // Behind the hidden URL class: the page's form POST as SessionsPagingSource sends it, with the event's auth.
        val repository = AgendaRepository(DependencyContainer.apiClient)
        // The fields come from the page offset 0, the search "key" and a null filters value; the
        // server's answer to them is expected to hold only session s1.
        val fields = repository.buildFormParams(mapOf("page" to mapOf("offset" to 0), "search" to "key", "filters" to null))
        val answer = runBlocking { repository.postFormRequest("${server.url}/api/v1/eid/ev1/script/agenda/sessions", fields, emptyMap()) }
        val rows = ((answer as NetworkResult.Success).data as Map<*, *>)["response"] as List<*>
        assertEquals(listOf("s1"), rows.map { (it as Map<*, *>)["_id"] })
        // Clearing the session keeps the opened event from carrying over into later tests.
        EventSession.current().clear()
        server.stop()
    }

    /** A day's view, once destroyed, takes no more updates; its view is made and destroyed by hand, behind the check. */
    @Test
    fun aDestroyedDayStopsTakingUpdates() {
        val agenda = AgendaNavFragment()
        // The add may throw; the test only needs the agenda fragment's child manager to host the
        // day.
        runCatching { activity.supportFragmentManager.beginTransaction().add(agenda, null).commitNow() }
        val day = AgendaDayFragment.newInstance(0)
        agenda.childFragmentManager.beginTransaction().add(day, null).commitNow()
        // onViewCreated is called by hand with an inflated layout, and any exception it throws is
        // ignored. The receiver check below therefore passes only if registration happens before
        // any throw.
        runCatching { day.onViewCreated(activity.layoutInflater.inflate(R.layout.fragment_agenda_list, null), null) }
        val app = shadowOf(activity.application)
        assertTrue(app.hasReceiverForIntent(Intent("queryUpdated")))
        day.onDestroyView()
        assertFalse(app.hasReceiverForIntent(Intent("queryUpdated")))
    }
}
