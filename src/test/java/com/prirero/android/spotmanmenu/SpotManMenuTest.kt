package com.prirero.android.spotmanmenu

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.models.NavEvent
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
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
 * the element rows that are not in the navigation bar, each keeping its tap events. The screen
 * stops at CoreFragment.onCreate's integrity check, so the test begins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuTest {
    /** The docs' fields have no setters: the server's JSON fills them. */
    private fun <T : Any> T.with(field: String, value: Any?): T = apply {
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { runCatching { it.getDeclaredField(field) }.getOrNull() }.first()
            .apply { isAccessible = true }.set(this, value)
    }

    private fun row(id: String, title: String, inNavBar: Boolean = false, target: String? = null) =
        SpotManRowNavDoc().with("id", id).with("title", title).with("inNavBar", inNavBar)
            .with("navEventSpecs", arrayListOf(NavEvent().with("target", target)))

    @Test
    fun menuShowsHeadersThenTheRowsOutsideTheNavBar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
        provider.addNavigator(ChromeCustomTabsNavigator(activity))
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)
        val screen = graph.findNode(graph.getAction(R.id.to_fragment_spotman_menu)!!.destinationId) as FragmentNavigator.Destination
        assertEquals(SpotManMenuComposeFragment::class.java.name, screen.className)

        val doc = EnumNavDoc().with("headers", listOf(row("profile", "Ada Lovelace")))
            .with("elements", listOf(row("agenda", "Agenda", target = "prirero://opennav?id=agenda"), row("home", "Home", inNavBar = true)))

        val rows = SpotManMenuComposeFragment.menuRows(doc)
        assertEquals(listOf("profile", "divider", "agenda"), rows.map { it.key() })
        assertEquals("Ada Lovelace", (rows[0] as MenuRowItem).title)
        assertEquals(DividerItem::class.java, rows[1].javaClass)
        assertEquals("prirero://opennav?id=agenda", (rows[2] as MenuRowItem).navEvents.single().target)
    }
}
