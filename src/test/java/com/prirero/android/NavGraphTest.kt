package com.prirero.android

import o.inflateNavGraph
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.vibaa17.R
import kotlinx.coroutines.runBlocking
import o.EventDaoImpl
import o.EventRepository
import o.ObserveEventLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import android.view.animation.AnimationUtils
import com.prirero.android.models.navdoc.NavDoc
import o.LoggingWriter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import o.inMemoryDatabase

/** The start inflates R.navigation.nav_graph: the splash first, then sync, event list, landing or home. */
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

        // setupViews hands the graph to the activity's host, which opens the splash at once (it had no class, so this threw).
        val host = PrireRoNavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.nav_graph), null)
        assertEquals(R.id.fragment_splash, host.navController.currentDestination!!.id)

        // After the sync the home doc's screen becomes fragment_home, reached with the first commit's animations,
        // which FragmentManager loads as it navigates (the numeric anim ids named no resource: type 0x7f01 is attr here).
        val doc = object : NavDoc() { override fun getNavDirectionsType() = NavDirectionsType.UNKNOWN } // find's names are hidden
        LoggingWriter.resetHomeDestination(host.navController.navigatorProvider, host.navController.graph, doc)
        val home = host.navController.graph.findNode(R.id.fragment_home) as FragmentNavigator.Destination
        assertEquals(NavDirectionsType.UNKNOWN.fragmentClass.name, home.className)
        val options = host.navController.graph.getAction(R.id.to_fragment_home)!!.navOptions!!
        listOf(options.enterAnim, options.exitAnim, options.popEnterAnim, options.popExitAnim).forEach { assertNotNull(AnimationUtils.loadAnimation(activity, it)) }
    }

    /**
     * The route PrireRoActivity.onCreate takes behind its hidden check (ObserveEventLambda over the event repository):
     * activation on a new install, the event list once an account exists, the last installed event once there is one.
     */
    @Test
    fun theStartOpensActivationThenTheEventListForAnAccountThenTheLastEvent() = runBlocking {
        val db = inMemoryDatabase()
        val repository = EventRepository(EventDaoImpl(db))
        val routes = mutableListOf<Pair<String?, Boolean>>()
        val route: suspend () -> Unit = { ObserveEventLambda(repository) { event, hasAccount -> routes += event?.appEIDPID to hasAccount }() }

        route()
        db.prireRoDao().saveAccount(DBAccount("ann@example.org", DBAccount.Type.Email))
        route()
        db.prireRoDao().saveEvent(PrireRoEvent("e1", "p1"))
        route()
        db.close()

        assertEquals(listOf(null to false, null to true, "e1-p1" to true), routes)
    }
}
