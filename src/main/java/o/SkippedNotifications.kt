package o

/** The links of the scheduled notifications that were not shown because notifications are off. */
object SkippedNotifications {
    private val urls = mutableListOf<String>()

    @Synchronized
    fun add(notificationUrls: List<String>?) {
        notificationUrls?.let { urls.addAll(it) }
        AppLog.info("Notifications are off; skipped ${notificationUrls?.size ?: 0} links")
    }
}
