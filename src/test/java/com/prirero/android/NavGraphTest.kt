package com.prirero.android

import o.inflateNavGraph
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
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
        val graph = inflateNavGraph(activity)

        assertEquals(R.id.nav_graph, graph.id)
        assertEquals(R.id.fragment_splash, graph.startDestinationId)
        assertEquals(R.id.fragment_sync, graph.getAction(R.id.to_fragment_sync)!!.destinationId)
        assertEquals(R.id.fragment_event_list, graph.getAction(R.id.to_fragment_event_list)!!.destinationId)
        assertEquals(R.id.fragment_landing, graph.getAction(R.id.to_fragment_landing)!!.destinationId)
        val sync = graph.findNode(R.id.fragment_sync) as FragmentNavigator.Destination
        assertEquals("com.prirero.android.fragments.sync.SyncFragment", sync.className)
    }
}
