package com.prirero.android.spotmanmenu

import o.inflateNavGraph
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.DividerItem
import shared.MenuRowItem

/**
 * The spot-man menu (presentnav's fragment_spotman_menu): its doc's header rows, a divider, then
 * the element rows that are not in the navigation bar, each keeping its tap events, read from the
 * server's JSON as SyncFragment reads it. The screen stops at CoreFragment.onCreate's integrity
 * check, so the test begins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuTest {
    @Test
    fun menuShowsHeadersThenTheRowsOutsideTheNavBar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = inflateNavGraph(activity)
        val screen = graph.findNode(graph.getAction(R.id.to_fragment_spotman_menu)!!.destinationId) as FragmentNavigator.Destination
        assertEquals(SpotManMenuComposeFragment::class.java.name, screen.className)

        // As SyncFragment preloads it: the rows carry no top-level navtype, only their render's.
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = mapper.convertValue(mapper.readValue("""
            {"navtype": "enum_nav", "headers": [{"_id": "profile", "title": "Profile", "render": {"navtype": "profilerow_nav", "mapping": {"title": "Ada Lovelace"}}}],
             "elements": [{"_id": "agenda", "title": "Agenda", "on": [{"type": "tap", "target": "prirero://opennav?id=agenda"}]},
                          {"_id": "home", "title": "Home", "in_nav_bar": true}]}""", Map::class.java), EnumNavDoc::class.java)

        val rows = SpotManMenuComposeFragment.menuRows(doc)
        assertEquals(listOf("profile", "divider", "agenda"), rows.map { it.key() })
        assertEquals("Ada Lovelace", (rows[0] as MenuRowItem).title)
        assertEquals(DividerItem::class.java, rows[1].javaClass)
        assertEquals("prirero://opennav?id=agenda", (rows[2] as MenuRowItem).navEvents.single().target)
    }
}
