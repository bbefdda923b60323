package o

/** The log lines of the scheduled-notification jobs (PrireRoJobService). */
object JobLog {
    fun logStart() = AppLog.info("Scheduled notification job started")

    fun logError(message: String) = AppLog.warn(message)
}
