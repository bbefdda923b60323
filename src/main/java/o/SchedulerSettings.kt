package o

/** Whether the open event's scheduled notifications are put on the device (NotificationScheduler). */
interface SchedulerSettings {
    fun isEnabled(): Boolean
}
