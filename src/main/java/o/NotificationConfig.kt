package o

import androidx.core.app.NotificationManagerCompat

/** The user's choice for this app's notifications in the system settings. */
object NotificationConfig {
    /** Whether the user turned this app's notifications off. */
    fun isMuted(): Boolean = !NotificationManagerCompat.from(AppContextHolder.context()).areNotificationsEnabled()
}
