package o

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import common.Logger
import java.lang.ref.WeakReference

/**
 * Asks for runtime permissions from wherever the app stands: it follows the activities through the
 * application's lifecycle callbacks and asks the resumed one. A request stays pending until that
 * activity resumes again after the system's permission dialog.
 */
class PermissionRequester private constructor(private val app: Application) : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null
    private var pending = false
    private var pausedSinceRequest = false

    private val activity: Activity? get() = current?.get()

    /** Asks for every permission of [permission], granted or not. */
    fun request(permission: AppPermission) {
        val activity = activity
        if (activity == null) {
            Logger.log("No activity to request ${permission.javaClass.simpleName} from")
            return
        }
        pending = true
        pausedSinceRequest = false
        ActivityCompat.requestPermissions(activity, permission.permissions, permission.requestCode)
    }

    /** Asks for [permission] unless all of it is granted already. */
    fun requestPermission(permission: AppPermission) {
        if (!isGranted(permission)) request(permission)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        if (pausedSinceRequest) {
            pending = false
            pausedSinceRequest = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (pending) pausedSinceRequest = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance: PermissionRequester? = null

        /** The application's one requester; the first call registers it on the application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): PermissionRequester {
            val app = AppContextHolder.getApplication()
            return instance?.takeIf { it.app === app } ?: PermissionRequester(app).also {
                instance = it
                app.registerActivityLifecycleCallbacks(it)
            }
        }

        /** Whether the system says the user should be told why [permission] is needed (asked and refused before). */
        @JvmStatic
        fun shouldShowRationale(permission: AppPermission): Boolean {
            val activity = getInstance().activity ?: return false
            return permission.permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        }

        /** Whether a request waits for the user's answer. */
        @JvmStatic
        fun isRequestPending(): Boolean = getInstance().pending

        private fun isGranted(permission: AppPermission): Boolean = permission.permissions.all {
            ContextCompat.checkSelfPermission(AppContextHolder.context(), it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
