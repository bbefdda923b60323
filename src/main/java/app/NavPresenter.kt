package app

import android.view.View
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * o.NavPresenter as the meeting screen's presenter sees it: typed by its screen ([ui]), with the
 * document as a plain NavDoc and the view's refresh open to the screen.
 */
abstract class NavPresenter<V : NavFragment<*, *>?>(ui: V, navDoc: NavDoc?, view: View?) :
    o.NavPresenter<NavDoc, NavFragment<*, *>>(ui!!, navDoc!!, view!!) {

    interface Delegate : o.NavPresenter.Delegate

    @Suppress("UNCHECKED_CAST")
    open val ui: V? get() = fragment as V?

    val navFragment: NavFragment<*, *>? get() = fragment

    public override fun refresh() {
    }

    open fun onDestroy() {
    }

    open fun coreFragment(): CoreFragment = fragment
}
