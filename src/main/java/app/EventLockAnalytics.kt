package app

import o.AppLog

/** Analytics of the event lock's screens: each shown screen goes to the app's log. */
class EventLockAnalytics private constructor() {

    fun trackScreenShown() {
        AppLog.log(TAG, "event lock screen shown")
    }

    companion object {
        private const val TAG = "EventLockAnalytics"

        @JvmStatic
        val instance = EventLockAnalytics()
    }
}
