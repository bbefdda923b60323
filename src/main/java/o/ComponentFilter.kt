package o

import android.app.Activity
import androidx.fragment.app.Fragment

/** Chooses which screens (activities or fragments) a RUM view tracking strategy reports. */
interface ComponentFilter<T> {
    fun accept(component: T): Boolean
}

/** Reports every activity. */
class ActivityFilter : ComponentFilter<Activity> {
    override fun accept(component: Activity) = true
}

/** Reports every AndroidX fragment. */
class SupportFragmentFilter : ComponentFilter<Fragment> {
    override fun accept(component: Fragment) = true
}

/** Reports every framework fragment. */
class AppFragmentFilter : ComponentFilter<android.app.Fragment> {
    override fun accept(component: android.app.Fragment) = true
}
