package common

/** Knows whether the app is in the foreground; ComponentManager calls it on the app's start and stop. */
class ForegroundListener {
    @Volatile
    var isInForeground: Boolean = false
        private set

    fun onForeground() {
        isInForeground = true
    }

    fun onBackground() {
        isInForeground = false
    }
}
