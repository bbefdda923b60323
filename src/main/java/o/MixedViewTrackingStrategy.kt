/*
 * Forwards every activity lifecycle callback to an activity tracking strategy and a fragment
 * tracking strategy held together. Each callback runs the inherited handler first, then the
 * activity strategy, then the fragment strategy. The public no-argument constructor builds both
 * strategies switched on with the default activity, support-fragment and framework-fragment
 * filters. Instances compare equal when both of their strategies do.
 */
package o

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

class MixedViewTrackingStrategy private constructor(private val activityStrategy: ActivityTrackingStrategy, private val fragmentStrategy: FragmentTrackingStrategy) : ActivityLifecycleStrategy(), ViewTrackingContract.Strategy {
    constructor() : this(enabled = true, activityUtil = ActivityFilter(), fragmentUtil = SupportFragmentFilter(), appFragmentUtil = AppFragmentFilter())
    /**
     * Passes true to both strategies and gives the fragment strategy both fragment filters, so
     * androidx and framework fragments are each filtered.
     */
    private constructor(@Suppress("UNUSED_PARAMETER") enabled: Boolean, activityUtil: ComponentFilter<Activity>, fragmentUtil: ComponentFilter<Fragment>, appFragmentUtil: ComponentFilter<android.app.Fragment>) : this(ActivityTrackingStrategy(true, activityUtil), FragmentTrackingStrategy(true, fragmentUtil, appFragmentUtil))

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activityStrategy.onActivityCreated(activity = activity, savedInstanceState = savedInstanceState)
        fragmentStrategy.onActivityCreated(activity = activity, savedInstanceState = savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activityStrategy.onActivityStarted(activity = activity)
        fragmentStrategy.onActivityStarted(activity = activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activityStrategy.onActivityResumed(activity = activity)
        fragmentStrategy.onActivityResumed(activity = activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        activityStrategy.onActivityPaused(activity = activity)
        fragmentStrategy.onActivityPaused(activity = activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        activityStrategy.onActivityStopped(activity = activity)
        fragmentStrategy.onActivityStopped(activity = activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activityStrategy.onActivityDestroyed(activity = activity)
        fragmentStrategy.onActivityDestroyed(activity = activity)
    }

    /**
     * Equality looks only at the two strategies and ignores any state held by the base class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MixedViewTrackingStrategy

        if (activityStrategy != other.activityStrategy) return false
        if (fragmentStrategy != other.fragmentStrategy) return false

        return true
    }

    /**
     * Combines the two hashes as 31 times the activity hash plus the fragment hash, so hashes 2
     * and 5 give 67; equal instances therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = activityStrategy.hashCode()
        result = 31 * result + fragmentStrategy.hashCode()
        return result
    }
}
