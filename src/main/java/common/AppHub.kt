package common

import o.NotificationHub

/** The app-wide hubs that functions post to: one notification hub for the whole process. */
object AppHub {
    private val notifications = NotificationHub()

    @JvmStatic
    fun notificationHub(): NotificationHub = notifications
}
