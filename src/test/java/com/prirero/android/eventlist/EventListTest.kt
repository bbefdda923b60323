package com.prirero.android.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.Navigation
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.vibaa17.R
import o.EventsData
import core.Repositories
import kotlinx.coroutines.runBlocking
import o.EventSession
import o.activationContainer
import o.recordingNavController
import o.runFunction
import o.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The event list (job 10): prirero://logout closes the open event, revokes its activation (its stored copy goes) and
 * opens the event list, whose EventListViewModel lists the installed events but the active one, which the screen
 * shows on top. The screen's EventListAdapter stops at its hidden preference key in its constructor, so the rows are
 * read from the model.
 */
@RunWith(RobolectricTestRunner::class)
class EventListTest {
    @Test
    fun logoutRevokesTheOpenEventAndOpensTheListOfTheOthers() {
        val db = activationContainer()
        Repositories.database = db
        val events = listOf("past", "ongoing", "future").map { PrireRoEvent(eid = it, pid = "p1") }
        runBlocking { events.forEach { db.prireRoDao().saveEvent(it) } }
        EventSession.current().saveEvent(events.last())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment(R.layout.row_event).also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val navigated = mutableListOf<Int>()
        Navigation.setViewNavController(page.requireView(), recordingNavController(activity, navigated))

        runFunction("logout", "{}", page)
        until { navigated.last() == R.id.fragment_event_list }
        val model = EventListViewModel(SavedStateHandle())
        var rows: EventsData? = null
        model.eventsRowList.observeForever { rows = it }
        until { rows != null }
        db.close()

        assertEquals(R.id.fragment_event_list, navigated.last())
        assertFalse(EventSession.current().hasEvent())
        assertEquals(listOf("past-p1"), rows!!.eventsRowInfo.map { it.event!!.appEIDPID })
    }
}
