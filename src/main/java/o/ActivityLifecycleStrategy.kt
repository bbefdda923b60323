package o

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Base of the RUM tracking strategies (ActivityWindowDelegate, MixedViewTrackingStrategy): the
 * activity callbacks, each doing nothing until a strategy overrides it.
 */
abstract class ActivityLifecycleStrategy : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
