package com.prirero.android.bottombar

import android.os.Looper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.useDatabase
import o.until
import o.functionsSentToTheActivity
import o.hostFragment
import o.runFunction
import stubs.server.Store
import stubs.server.obj

/**
 * The bottom bar: its tabs are the items of the navigation_bar_nav doc's data source, each
 * badge follows its own data source (loaded again on its reload notice), and a tab's actions run with its _tab_id (a script's in its own params). The bar's fragment
 * stops at NavFrg.onCreate's integrity check, so the test begins behind it, with the bar's model.
 */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    @Test
    fun tabsBadgesAndTabIds() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"navtype": "navigation_bar_nav", "_id": "bar",
            "ds": {"type": "enum", "source": [
              {"_id": "home", "title": "Home", "actions": [{"method": "presentnav", "params": {"id": "home"}}]},
              {"_id": "chat", "title": "Chat", "badge": {"ds": {"type": "enum", "source": {"badge": 3}, "reload_on": {"in_app_notices": ["new_message"]}}},
               "actions": [{"method": "runscript", "params": {"script": "chat/open"}}]},
              {"_id": "news", "title": "News", "badge": {"ds": {"type": "enum", "source": {"badge": 0}}}},
              {"_id": "alerts", "title": "Alerts", "badge": {"ds": {"type": "enum", "source": {"badge": 0, "display_empty_badge": true}}}}]}}""",
            NavDoc::class.java) as BottomNavDoc
        useDatabase()
        val model = BottomNavigationViewModel()
        val badges = mutableListOf<BottomNavigationViewModel.BadgeEvent>()
        model.badgeEvents.observeForever { badges.add(it) }

        model.setSource(doc.sourceLoader)
        runBlocking { model.fetchSource(null) }
        until { badges.size >= 3 }

        val items = model.navItems.value!!
        assertEquals(listOf("Home" to 0, "Chat" to 1, "News" to 2, "Alerts" to 3), items.map { it.title to it.position })
        // A zero badge goes, unless its source asks to show it empty.
        assertEquals(setOf(BottomNavigationViewModel.BadgeEvent(BottomNavigationViewModel.BadgeEvent.Event.Show, 1, 3),
            BottomNavigationViewModel.BadgeEvent(BottomNavigationViewModel.BadgeEvent.Event.Remove, 2),
            BottomNavigationViewModel.BadgeEvent(BottomNavigationViewModel.BadgeEvent.Event.Show, 3, 0)), badges.toSet())

        // The chat badge loads again when its notice is posted.
        runFunction("postnotification", """{"name": "new_message"}""", hostFragment())
        until { badges.size == 4 }
        assertEquals(BottomNavigationViewModel.BadgeEvent(BottomNavigationViewModel.BadgeEvent.Event.Show, 1, 3), badges.last())

        val run = functionsSentToTheActivity()
        BottomNavigationViewModel.addTabIdToActions(items[0])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("presentnav", run.single()["method"])
        assertEquals(mapOf("id" to "home", "_tab_id" to "0"), run.single()["params"])
        // A script's tab id goes with the script's own params.
        BottomNavigationViewModel.addTabIdToActions(items[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("script" to "chat/open", "params" to mapOf("_tab_id" to "1")), run.last()["params"])
    }

    @Test
    fun theSeededBarLoadsItsTabsFromItsDataSource() {
        // The stand-in's event serves its navs as seeded; the bar's doc is read as the fragment reads it.
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            Store.load().events.getValue("ev1")["navs"].obj()["bottombar"], NavDoc::class.java) as BottomNavDoc
        useDatabase()
        val model = BottomNavigationViewModel()
        model.setSource(doc.sourceLoader)
        runBlocking { model.fetchSource(null) }
        assertEquals(listOf("Home", "Agenda", "People"), model.navItems.value!!.map { it.title })
    }
}
