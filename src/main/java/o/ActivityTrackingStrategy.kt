package o

import android.app.Activity
import com.datadog.android.rum.RumMonitorProvider

/** Reports each accepted activity as a RUM view while it is resumed, with its intent extras when [trackExtras]. */
class ActivityTrackingStrategy(
    private val trackExtras: Boolean,
    private val filter: ComponentFilter<Activity>
) : ActivityLifecycleStrategy() {

    override fun onActivityResumed(activity: Activity) {
        if (!filter.accept(activity)) return
        val extras = activity.intent?.extras
        val attributes = if (trackExtras && extras != null) {
            extras.keySet().associate { "view.arguments.$it" to extras.get(it) }
        } else {
            emptyMap()
        }
        RumMonitorProvider.get().startView(activity, activity.javaClass.name, attributes)
    }

    override fun onActivityPaused(activity: Activity) {
        if (filter.accept(activity)) RumMonitorProvider.get().stopView(activity, emptyMap())
    }
}
