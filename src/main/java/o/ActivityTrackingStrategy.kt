package o

import android.app.Activity
import android.os.Bundle
import com.datadog.android.rum.RumMonitorProvider

/** Reports each accepted activity as a RUM view while it is resumed, with its intent extras when [trackExtras]. */
class ActivityTrackingStrategy(
    private val trackExtras: Boolean,
    private val filter: ComponentFilter<Activity>
) : ActivityLifecycleStrategy() {

    override fun onActivityResumed(activity: Activity) {
        if (filter.accept(activity)) startRumView(activity, if (trackExtras) activity.intent?.extras else null)
    }

    override fun onActivityPaused(activity: Activity) {
        if (filter.accept(activity)) RumMonitorProvider.get().stopView(activity, emptyMap())
    }
}

/** Starts a RUM view for [key] under its class name, with each of [arguments] as a `view.arguments.` attribute. */
@Suppress("DEPRECATION")
internal fun startRumView(key: Any, arguments: Bundle?) {
    val attributes = arguments?.keySet()?.associate { "view.arguments.$it" to arguments.get(it) } ?: emptyMap()
    RumMonitorProvider.get().startView(key, key.javaClass.name, attributes)
}
