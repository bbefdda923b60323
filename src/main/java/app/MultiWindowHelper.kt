package app

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Check if this activity is currently running in multi-window mode
 */
object MultiWindowHelper {

	/**
	 * Only call on API 24 and above, where this property exists.
	 */
	@RequiresApi(Build.VERSION_CODES.N)
	fun isInMultiWindow(activity: Activity): Boolean {
		return activity.isInMultiWindowMode
	}

}
