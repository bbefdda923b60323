/*
 * Forwards a menu item click to the fragment as its fixed navigation action and reports the click
 * as consumed.
 */
package o

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

internal class NavigationMenuItemClickListener(private val frg: NavFrg<*>, private val action: NavigationBarAction) :
        MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        frg.handleNavigationAction(action)
        return true
    }
}
