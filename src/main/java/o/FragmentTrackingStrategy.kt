/*
 * Ties RUM views to fragment lifecycles: on each activity start the shared callback objects are
 * registered with the activity's fragment managers and on stop they are removed, and in between
 * they open a view when an accepted fragment resumes and close it when it pauses. The filter is
 * asked again on pause, so it must give the same answer for a fragment both times.
 */
package o

import android.app.Activity
import android.os.Build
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

    /**
     * One instance serves every activity, as the callbacks keep no per-activity state; stopView
     * gets the fragment itself as its key.
     */
    private val supportCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (supportFilter.accept(f)) startRumView(f, if (trackArguments) f.arguments else null)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (supportFilter.accept(f)) RumMonitorProvider.get().stopView(f, emptyMap())
        }
    }

    // Framework fragments have lifecycle callbacks from API 26 on, so they are tracked from there.
    private val appCallbacks by lazy { object : android.app.FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: android.app.FragmentManager, f: android.app.Fragment) {
            if (appFilter.accept(f)) startRumView(f, if (trackArguments) f.arguments else null)
        }

        override fun onFragmentPaused(fm: android.app.FragmentManager, f: android.app.Fragment) {
            if (appFilter.accept(f)) RumMonitorProvider.get().stopView(f, emptyMap())
        }
    } }

    override fun onActivityStarted(activity: Activity) {
        if (activity is FragmentActivity) {
            // Passing true also reports fragments nested in child fragment managers.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(supportCallbacks, true)
        }
        // The same version check guards the removal in onActivityStopped, so each registration
        // made here is undone there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.fragmentManager.registerFragmentLifecycleCallbacks(appCallbacks, true)
        }
    }

    /**
     * Removing on stop keeps a restarted activity from holding the callbacks twice, which would
     * report each resume and pause twice.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(supportCallbacks)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.fragmentManager.unregisterFragmentLifecycleCallbacks(appCallbacks)
        }
    }
}
