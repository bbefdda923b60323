package com.prirero.android.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.Navigation
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.vibaa17.R
import core.EventRows
import core.Repositories
import kotlinx.coroutines.runBlocking
import o.inMemoryDatabase
import o.recordingNavController
import o.runFunction
import o.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The event list (job 10): prirero://openeventslist opens it with the function's params, and its EventListViewModel
 * lists the installed events but the open one, which the screen shows on top. The screen's EventListAdapter stops at
 * its hidden preference key in its constructor, so the rows are read from the model.
 */
@RunWith(RobolectricTestRunner::class)
class EventListTest {
    @Test
    fun openEventsListOpensTheListOfTheInstalledEventsButTheOpenOne() {
        val db = inMemoryDatabase()
        Repositories.database = db
        runBlocking { for (eid in listOf("past", "future")) db.prireRoDao().saveEvent(PrireRoEvent(eid = eid, pid = "p1")) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment(R.layout.row_event).also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val navigated = mutableListOf<Int>()
        val controller = recordingNavController(activity, navigated)
        Navigation.setViewNavController(page.requireView(), controller)

        runFunction("openeventslist", """{"from":"menu"}""", page)
        val model = EventListViewModel(SavedStateHandle())
        var rows: EventRows? = null
        model.eventsRowList.observeForever { rows = it }
        until { rows != null }
        db.close()

        assertEquals(R.id.fragment_event_list, navigated.last())
        assertEquals(mapOf("from" to "menu"), controller.currentBackStackEntry!!.arguments!!.getSerializable("params"))
        assertEquals(listOf("past-p1"), rows!!.rows.map { it.event!!.appEIDPID })
    }
}
