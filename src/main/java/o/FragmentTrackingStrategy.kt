package o

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.datadog.android.rum.RumMonitorProvider

/**
 * Reports each accepted fragment of a started activity as a RUM view while it is resumed, with its
 * arguments when [trackArguments]: AndroidX fragments through [supportFilter], framework ones
 * through [appFilter].
 */
@Suppress("DEPRECATION")
class FragmentTrackingStrategy(
    private val trackArguments: Boolean,
    private val supportFilter: ComponentFilter<Fragment>,
    private val appFilter: ComponentFilter<android.app.Fragment>
) : ActivityLifecycleStrategy() {

    private val supportCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (supportFilter.accept(f)) start(f, f.arguments)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (supportFilter.accept(f)) RumMonitorProvider.get().stopView(f, emptyMap())
        }
    }

    // Framework fragments have lifecycle callbacks from API 26 on, so they are tracked from there.
    private val appCallbacks by lazy { object : android.app.FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: android.app.FragmentManager, f: android.app.Fragment) {
            if (appFilter.accept(f)) start(f, f.arguments)
        }

        override fun onFragmentPaused(fm: android.app.FragmentManager, f: android.app.Fragment) {
            if (appFilter.accept(f)) RumMonitorProvider.get().stopView(f, emptyMap())
        }
    } }

    private fun start(fragment: Any, arguments: Bundle?) {
        val attributes = if (trackArguments && arguments != null) {
            arguments.keySet().associate { "view.arguments.$it" to arguments.get(it) }
        } else {
            emptyMap()
        }
        RumMonitorProvider.get().startView(fragment, fragment.javaClass.name, attributes)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(supportCallbacks, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.fragmentManager.registerFragmentLifecycleCallbacks(appCallbacks, true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(supportCallbacks)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.fragmentManager.unregisterFragmentLifecycleCallbacks(appCallbacks)
        }
    }
}
