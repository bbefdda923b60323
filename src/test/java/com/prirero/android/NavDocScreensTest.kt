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

/**
 * Server-described screens (job 12): a nav doc opens the screen of its NavDirectionsType, whose
 * fragmentDestination (LoggingWriter.DocArgs' action) must lead to that type's fragment. The test begins
 * behind NavDirectionsType.find's hidden names and stops before NavFrg.onCreate's integrity check.
 */
@RunWith(RobolectricTestRunner::class)
class NavDocScreensTest {
    @Test
    fun everyNavTypeLeadsToItsFragment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
        provider.addNavigator(ChromeCustomTabsNavigator(activity))
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)

        for (type in NavDirectionsType.values()) {
            val screen = graph.findNode(type.fragmentDestination) as FragmentNavigator.Destination
            assertEquals(type.name, type.fragmentClass.name, screen.className)
        }
    }
}
