package common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import app.ReportLogger
import com.prirero.android.PrireRoActivity
import java.util.LinkedList
import o.FeatureFlags
import o.PrireRoApplication

object ActivityTracker {
    val trackedItems = LinkedList<Any>()

    /**
     * The tracker registers itself on the app the first time it is accessed.
     */
    private val app: PrireRoApplication = PrireRoApplication.instance
    private val TAG: String = "CouchTyper"
    /**
     * Read once at first access; later flag changes are not seen by isEnabled.
     */
    private val enabled: Boolean = FeatureFlags.isEnabled()

    init {
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onPrireRoStopped()
                }
            }

            // Saving state also counts as stopping, so onPrireRoStopped can run twice for one stop
            // and must tolerate repeats.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity) {
                    onPrireRoStopped()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onPrireRoDestroyed()
                    // Destroying any PrireRoActivity drops every tracked item.
                    trackedItems.clear()
                }
            }
        })
    }

    val packageName: String get() = app.packageName
    val isEnabled: Boolean get() = enabled
    val version: String get() = "2.12.1+1"

    fun onPrireRoStopped() {}
    fun onPrireRoDestroyed() {}

    abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }

    interface OnHeightListener {
        fun onHeightMeasured(_height: Int)
    }

    /**
     * Run the provided action after a specific view has been fully measured and a valid height
     * was determined. The measured height will be supplied to the listener via callback.
     * */
    @Suppress("WeakerAccess")
    fun awaitHeight(view: View?, listener: OnHeightListener) {
        view?.run {
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The height is read in the first pre-draw pass with a non-zero height, after
                    // layout, and the listener is removed so the callback fires only once.
                    val newHeight = height
                    if (newHeight == 0) return true
                    viewTreeObserver.removeOnPreDrawListener(this)
                    listener.onHeightMeasured(newHeight)
                    // Returning false cancels this one draw pass.
                    return false
                }
            }
            viewTreeObserver.addOnPreDrawListener(
                preDrawListener
            )
        } ?: ReportLogger.warn(TAG, "Unable to perform action after view creation since it's null")
    }

    fun clearTrackedItems(fragmentManager: FragmentManager) {
        // Items are removed one at a time through the iterator. A failure is logged and stops
        // clearing instead of throwing.
        try {
            val iterator = trackedItems.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }
}
