package com.prirero.android.fragments

import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.models.Filter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import common.RowInfoSource
import internal.Session2RowViewBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.until
import o.useDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The sessions list (sessionslist_nav): the doc's data source gives the sessions, each made a row by the doc's
 * row type (common.RowInfoSource, as SessionsNavFragment.loadSourceData does) with its day key from the doc's
 * pagination; the pager holds one page a day, in key order, titled by the pagination title, and a day's page lists its
 * sessions. The screen stops at SessionsNavFragment.onCreate's integrity check and its view (SessionsFragmentView) and
 * rows' theme at NavDirectionsType.find's hidden names, so the tests begin behind them, at the loaded rows and the pager's
 * adapter. A search shows the sessions whose texts hold it, a matching track under its master.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsListTest {
    private fun sessionsDoc(sessions: String, filters: String = "null") = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "sessions", "navtype": "sessionslist_nav", "filters": $filters,
        "render": {"navtype": "regularsession2row_nav", "pagination": {"key": "{{day}}", "title": "Day {{key}}"}, "mapping": {"title": "{{name}}"}},
        "ds": {"type": "enum", "source": $sessions}}""", NavDoc::class.java) as SessionsNavDoc

    private fun loadDays(doc: SessionsNavDoc) = runBlocking {
        val sessions = doc.sourceLoader!!.load<List<Map<String, Any>>>().first()
        val rows = RowInfoSource<BaseSessionRowInfo>(doc, sessions).rowInfos(Dispatchers.Unconfined).toList()
        SessionsNavFragment.SessionPagesBuilder(rows, doc.renderInfo.paginationTemplates.title).build()!!
    }

    /** The sessions the pager's page [index] lists (the page is not laid out: its rows' views take their theme behind the hidden names). */
    private fun showPage(pager: SessionsViewPagerAdapter, activity: FragmentActivity, index: Int): ExpandableListAdapter {
        val page = pager.getItem(index)
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        return page.requireView().findViewById<ExpandableListView>(R.id.list).expandableListAdapter
    }

    @Test
    fun sessionsArePagedByDayAndADaysPageListsItsSessions() {
        useDatabase()
        val doc = sessionsDoc("""[{"agenda_type": "regular", "day": "2", "name": "Closing"},
            {"agenda_type": "regular", "day": "1", "name": "Keynote"}, {"agenda_type": "regular", "day": "1", "name": "Lunch"}]""")
        val days = loadDays(doc)
        assertEquals(listOf("Day 1", "Day 2"), days.map { it.title })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sessions = showPage(SessionsViewPagerAdapter(activity.supportFragmentManager, activity, doc).apply { addList(days) }, activity, 0)
        assertEquals(listOf("Keynote", "Lunch"), (0 until sessions.groupCount).map { (sessions.getGroup(it) as BaseRowInfo).title })
    }

    @Test
    fun aSearchKeepsTheMasterOfAMatchingTrackAndDropsTheRest() {
        useDatabase()
        val doc = sessionsDoc("""[{"agenda_type": "master", "day": "1", "name": "Workshops"},
            {"agenda_type": "track", "day": "1", "name": "Wine tasting"}, {"agenda_type": "track", "day": "1", "name": "Coding"},
            {"agenda_type": "regular", "day": "1", "name": "Lunch"}]""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = SessionsViewPagerAdapter(activity.supportFragmentManager, activity, doc).apply { addList(loadDays(doc)) }
        val sessions = showPage(pager, activity, 0)
        assertEquals(listOf(2, 0), (0 until sessions.groupCount).map { sessions.getChildrenCount(it) })

        // The screen's search field hands its text to the pager, which broadcasts it to the shown pages.
        pager.search("WINE")
        until { sessions.groupCount == 1 }
        assertEquals("Workshops", (sessions.getGroup(0) as BaseRowInfo).title)
        assertEquals(listOf("Wine tasting"), (0 until sessions.getChildrenCount(0)).map { (sessions.getChild(0, it) as BaseRowInfo).title })
    }

    /** The doc's clear-search broadcast (its receiver calls clearSearch) empties the search, also when the screen has no search field (a doc that is not searchable, or a menu not built yet). */
    @Test
    fun aClearSearchWithoutASearchFieldEmptiesTheSearch() {
        val screen = SessionsNavFragment().apply { searchText = "Wine" }
        screen.clearSearch()
        assertEquals("", screen.searchText)
    }

    /** A filter chosen on the filters screen keeps a day's sessions that have one of its chosen values, a matching track under its master. */
    @Test
    fun aFilterKeepsTheSessionsWithAChosenValueAndTheMasterOfAMatchingTrack() {
        useDatabase()
        val doc = sessionsDoc("""[{"agenda_type": "master", "day": "1", "name": "Workshops"},
            {"agenda_type": "track", "day": "1", "name": "Wine tasting", "room": "A"}, {"agenda_type": "track", "day": "1", "name": "Coding", "room": "B"},
            {"agenda_type": "regular", "day": "1", "name": "Lunch", "room": "B"}, {"agenda_type": "regular", "day": "1", "name": "Keynote", "room": "A"}]""",
            filters = """[{"title": "Room", "key": "{{room}}"}]""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = SessionsViewPagerAdapter(activity.supportFragmentManager, activity, doc).apply { addList(loadDays(doc)) }
        val sessions = showPage(pager, activity, 0)
        assertEquals(3, sessions.groupCount)

        // Room A chosen on the filters screen, which hands the pager its filters document.
        pager.filter(FiltersDocument().apply {
            availableFilters = arrayListOf(Filter().apply { choicesName = arrayListOf("A", "B") })
            selectedFilterChoices[0] = listOf(0)
        })
        until { sessions.groupCount == 2 }
        assertEquals(listOf("Workshops", "Keynote"), (0 until sessions.groupCount).map { (sessions.getGroup(it) as BaseRowInfo).title })
        assertEquals(listOf("Wine tasting"), (0 until sessions.getChildrenCount(0)).map { (sessions.getChild(0, it) as BaseRowInfo).title })
    }

    /** A recycled session row shows the times and tag of the session it is bound to, though the row's last session had none. */
    @Test
    fun aRecycledRowShowsItsSessionsTimesAndTag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binder = Session2RowViewBinder()
        val row = binder.createViewHolder(activity.layoutInflater.inflate(R.layout.row_regular_session_2_nav, null))
        binder.bind(row, Session2RowInfo().apply { title = "Lunch"; subtitle = "" })
        binder.bind(row, Session2RowInfo().apply { title = "Keynote"; subtitle = ""; start = "09:00"; end = "10:00"; tag = "Main" })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(R.id.start, R.id.end, R.id.tag).map { row.itemView.findViewById<View>(it).visibility })
    }
}
