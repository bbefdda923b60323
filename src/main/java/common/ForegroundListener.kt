package common

import o.AppVisibilityTracker

/** Knows whether the app is in the foreground; ComponentManager calls it on the app's start and stop. */
class ForegroundListener : AppVisibilityTracker.Listener {
    @Volatile
    var isInForeground: Boolean = false
        private set

    override fun onForeground() {
        isInForeground = true
    }

    override fun onBackground() {
        isInForeground = false
    }
}
