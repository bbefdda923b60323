package shared

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues

/**
 * Runs the nav events of a row or menu item tapped in a view: the screen shown in the view's
 * activity (the innermost visible CoreFragment) renders each event's target and runs its function.
 */
object NavEventHandler {

    @JvmStatic
    fun handle(events: List<NavEvent>?, filterType: NavEvent.NavEventType?, values: RenderValues?, context: Context?) {
        val activity = activityOf(context) ?: return
        shownFragment(activity.supportFragmentManager)?.executeEvents(events, filterType, values)
    }

    private fun activityOf(context: Context?): FragmentActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }

    private fun shownFragment(manager: FragmentManager): CoreFragment? {
        for (fragment in manager.fragments.asReversed()) {
            if (!fragment.isVisible) continue
            shownFragment(fragment.childFragmentManager)?.let { return it }
            if (fragment is CoreFragment) return fragment
        }
        return null
    }
}
