package com.prirero.android.eventlist

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.vibaa17.R
import o.EventsData
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.CURRENT
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.PAST
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.TESTING
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.UNKNOWN
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.UPCOMING
import com.prirero.android.domain.db.dto.DBAccount
import core.ErrorMessage
import core.Repositories
import kotlinx.coroutines.runBlocking
import o.EventListAdapter
import o.EventSession
import o.activationContainer
import o.recordingNavController
import o.runFunction
import o.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The event list: prirero://logout closes the open event, revokes its activation (its stored copy goes) and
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

    /** The list's sections (EventListAdapter files each row under its getTimeStatus): a testing stage first, then its dates. */
    @Test
    fun eachEventFallsInTheSectionOfItsStageOrDates() {
        val db = activationContainer()
        Repositories.database = db
        val now = System.currentTimeMillis() / 1000
        val day = 86_400L
        fun event(eid: String, start: Long, end: Long, stage: String = "PRODUCTION") =
            PrireRoEvent(eid = eid, pid = "p1", stage = stage, eventDescription = mapOf("start_time" to start, "end_time" to end))
        val events = listOf(event("past", now - 2 * day, now - day), event("ongoing", now - day, now + day),
            event("future", now + day, now + 2 * day), event("rehearsal", now + day, now + 2 * day, "testing"),
            event("undated", 0, 0), event("open", now - day, now + day))
        runBlocking { events.forEach { db.prireRoDao().saveEvent(it) } }
        var rows: EventsData? = null
        EventListViewModel(SavedStateHandle()).eventsRowList.observeForever { rows = it }
        until { rows != null }
        db.close()

        assertEquals(mapOf("past-p1" to PAST, "ongoing-p1" to CURRENT, "future-p1" to UPCOMING, "rehearsal-p1" to TESTING, "undated-p1" to UNKNOWN),
            rows!!.eventsRowInfo.associate { it.event!!.appEIDPID to it.getTimeStatus() })
    }

    /** A section header takes its category's status; a category of no known status (an invitation category the server names) is UNKNOWN, not PAST. */
    @Test
    fun aHeaderOfNoKnownStatusIsUnknown() {
        assertEquals(listOf(PAST, UNKNOWN), listOf("past", "invited").map { EventRowInfo(it).getTimeStatus() })
    }

    /** An account whose invitations can't be fetched (their address is hidden) shows the failure message; only a refused 401 would sign it out. */
    @Test
    fun anAccountsUnfetchedInvitationsShowTheFailureMessage() {
        val db = activationContainer()
        Repositories.database = db
        runBlocking { db.prireRoDao().saveAccount(DBAccount("ann@example.org", DBAccount.Type.Email)) }
        val model = EventListViewModel(SavedStateHandle())
        var error: ErrorMessage? = null
        model.eventErrors.observeForever { error = it }
        model.eventsRowList.observeForever { }
        until { error != null }
        db.close()

        assertEquals(1703 to "account.tpl.invitations_failed", error!!.code to error!!.key)
    }

    /** A long press on an event row asks to remove the event and opens nothing (the adapter stands unbuilt, as its constructor stops). */
    @Test
    fun aLongPressOnARowDoesNotOpenIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val adapter = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, EventListAdapter::class.java) as EventListAdapter
        val calls = mutableListOf<String>()
        ReflectionHelpers.setField(adapter, "listener", object : EventListAdapter.EventRowListener {
            override fun onItemClick(view: View, rowInfo: EventRowInfo) { calls += "open" }
            override fun onItemLongClick(view: View, rowInfo: EventRowInfo) { calls += "remove" }
            override fun onDataChanged() {}
        })
        ReflectionHelpers.setField(adapter, "visibleRows", mutableListOf(EventListAdapter.fromEvent(PrireRoEvent(eid = "e1", pid = "p1"))))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 2)
        adapter.onBindViewHolder(holder, 0)
        activity.setContentView(holder.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        val time = SystemClock.uptimeMillis()
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("remove"), calls)
    }

    /** A pull down from the top of the list, here with no events (fragment_events as EventListFragment fills it; the fragment stops at its adapter), refreshes it. */
    @Test
    fun aPullDownOverTheListRefreshesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = FragmentEventsBinding.inflate(activity.layoutInflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = ConcatAdapter()
        activity.setContentView(binding.root)
        shadowOf(Looper.getMainLooper()).idle()
        val x = binding.eventListRefresh.width / 2f
        val top = IntArray(2).also { binding.eventListRefresh.getLocationInWindow(it) }[1] + 10f
        val time = SystemClock.uptimeMillis()
        (listOf(MotionEvent.ACTION_DOWN to 0) + (1..10).map { MotionEvent.ACTION_MOVE to it } + (MotionEvent.ACTION_UP to 10)).forEach { (action, step) ->
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10L, action, x, top + step * 30f, 0))
        }
        assertTrue(binding.eventListRefresh.isRefreshing)
    }
}
