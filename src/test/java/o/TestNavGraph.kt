package o

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.prirero.vibaa17.R

/** R.navigation.nav_graph, inflated with the navigators the app's host registers (fragments, custom tabs). */
fun inflateNavGraph(activity: FragmentActivity): NavGraph {
    val provider = NavigatorProvider()
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment))
    provider.addNavigator(ChromeCustomTabsNavigator(activity))
    return NavInflater(activity, provider).inflate(R.navigation.nav_graph)
}
