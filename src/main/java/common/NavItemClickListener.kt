package common

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

/** A nav bar action's menu item: a tap runs the action through its screen. */
class NavItemClickListener(
    private val navFrg: NavFrg<*>,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        navFrg.handleNavigationAction(action)
        return true
    }
}
