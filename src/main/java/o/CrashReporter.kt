package o

/** Reports a handled failure; the crash intake is not part of this build, so the report goes to the app's log. */
object CrashReporter {

    @JvmStatic
    fun report(tag: String, message: String, error: Throwable) {
        AppLog.log(tag, message)
        AppLog.log(error)
    }

    @JvmStatic
    fun log(message: String) = AppLog.log(message)
}
