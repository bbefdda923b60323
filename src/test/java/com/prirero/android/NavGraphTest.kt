package com.prirero.android

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.prirero.vibaa17.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start (GUIDE §10) inflates R.navigation.nav_graph: the splash first, then sync, event list, landing or home. */
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {
    @Test
    fun graphStartsAtSplashAndItsActionsReachTheStartScreens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
        provider.addNavigator(ChromeCustomTabsNavigator(activity))
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)

        assertEquals(R.id.nav_graph, graph.id)
        assertEquals(R.id.fragment_splash, graph.startDestinationId)
        assertEquals(R.id.fragment_sync, graph.getAction(R.id.to_fragment_sync)!!.destinationId)
        assertEquals(R.id.fragment_event_list, graph.getAction(R.id.to_fragment_event_list)!!.destinationId)
        assertEquals(R.id.fragment_landing, graph.getAction(R.id.to_fragment_landing)!!.destinationId)
        val sync = graph.findNode(R.id.fragment_sync) as FragmentNavigator.Destination
        assertEquals("com.prirero.android.fragments.sync.SyncFragment", sync.className)
    }
}
