package common

import android.app.ActivityManager

/** Whether the app's process is visible to the user, re-read on each resume and pause. */
class VisibilityTracker private constructor() {
    @Volatile
    var isVisible: Boolean = false
        private set

    fun refresh() {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        isVisible = info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    companion object {
        @JvmStatic
        val instance: VisibilityTracker = VisibilityTracker()
    }
}
