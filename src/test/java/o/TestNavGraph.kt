/*
 * Builds the app's nav_graph in three ways. inflateNavGraph resolves it with real navigators.
 * recordingNavController hangs it on a controller that records ids instead of showing fragments.
 * showDestination only looks up a destination's class and adds a fresh instance directly.
 * Inflation throws for any destination whose navigator name has no registered navigator, so each
 * helper registers the custom-tabs navigator beside the fragment one.
 */
package o

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.prirero.vibaa17.R

/** R.navigation.nav_graph, inflated with the navigators the app's host registers (fragments, custom tabs). */
fun inflateNavGraph(activity: FragmentActivity): NavGraph {
    val provider = NavigatorProvider()
    // The graph navigator takes the same provider so nested graphs can resolve their children's
    // navigators.
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
    provider.addNavigator(ChromeCustomTabsNavigator(activity))
    return NavInflater(activity, provider).inflate(R.navigation.nav_graph)
}

/** A controller on nav_graph whose fragment navigator only records each destination's id in [navigated]. */
fun recordingNavController(activity: FragmentActivity, navigated: MutableList<Int>): NavHostController {
    val controller = NavHostController(activity)
    // Registered under the name "fragment", so the graph's fragment destinations inflate against
    // this recorder instead of FragmentNavigator. Returning the destination counts each navigation
    // as taken.
    controller.navigatorProvider.addNavigator("fragment", object : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) =
            destination.also { navigated += it.id }
    })
    controller.navigatorProvider.addNavigator(ChromeCustomTabsNavigator(activity))
    controller.setGraph(NavInflater(activity, controller.navigatorProvider).inflate(R.navigation.nav_graph), null)
    return controller
}

/** The fragment that nav_graph's destination [id] names, with [arguments], added to [activity] as navigating there would create it. */
fun showDestination(activity: FragmentActivity, id: Int, arguments: Bundle? = null): Fragment {
    // The cast needs id to name a fragment destination. A custom-tab node or an id missing from
    // the graph throws here.
    val name = (inflateNavGraph(activity).findNode(id) as FragmentNavigator.Destination).className
    val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
    fragment.arguments = arguments
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}
