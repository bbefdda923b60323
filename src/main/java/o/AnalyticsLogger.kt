package o

/** Logs the app's numbered analytics events (a code and a name); there is no analytics intake in this build, so they go to the app's log. */
class AnalyticsLogger {

    fun logEvent(code: Int, name: String) {
        AppLog.log(TAG, "$code $name")
    }

    companion object {
        private const val TAG = "AnalyticsLogger"

        @JvmField
        val logger = AnalyticsLogger()

        @JvmStatic
        fun track(code: Int, name: String) = logger.logEvent(code, name)
    }
}
