package com.prirero.android.fragments

import android.widget.ExpandableListView
import androidx.fragment.app.FragmentActivity
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import common.RowInfoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.useDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The sessions list (job 17, sessionslist_nav): the doc's data source gives the sessions, each made a row by the doc's
 * row type (common.RowInfoSource, as SessionsNavFragment.loadSourceData does) with its day key from the doc's
 * pagination; the pager holds one page a day, in key order, titled by the pagination title, and a day's page lists its
 * sessions. The screen stops at SessionsNavFragment.onCreate's integrity check and its view (SessionsFragmentView) and
 * rows' theme at NavDirectionsType.find's hidden names, so the test begins behind them, at the loaded rows and the pager's adapter.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsListTest {
    @Test
    fun sessionsArePagedByDayAndADaysPageListsItsSessions() {
        useDatabase()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "sessions", "navtype": "sessionslist_nav",
            "render": {"navtype": "regularsession2row_nav", "pagination": {"key": "{{day}}", "title": "Day {{key}}"},
                       "mapping": {"title": "{{name}}"}},
            "ds": {"type": "enum", "source": [{"agenda_type": "regular", "day": "2", "name": "Closing"},
                   {"agenda_type": "regular", "day": "1", "name": "Keynote"}, {"agenda_type": "regular", "day": "1", "name": "Lunch"}]}}""",
            NavDoc::class.java) as SessionsNavDoc
        val rows = runBlocking {
            val sessions = doc.sourceLoader!!.load<List<Map<String, Any>>>().first()
            RowInfoSource<BaseSessionRowInfo>(doc, sessions).rowInfos(Dispatchers.Unconfined).toList()
        }
        val days = SessionsNavFragment.SessionPagesBuilder(rows, doc.renderInfo.paginationTemplates.title).build()!!
        assertEquals(listOf("Day 1", "Day 2"), days.map { it.title })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = SessionsViewPagerAdapter(activity.supportFragmentManager, activity, doc).apply { addList(days) }
        val day = pager.getItem(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, day).commitNow()
        val sessions = day.requireView().findViewById<ExpandableListView>(R.id.list).expandableListAdapter
        assertEquals(listOf("Keynote", "Lunch"), (0 until sessions.groupCount).map { (sessions.getGroup(it) as BaseRowInfo).title })
    }
}
