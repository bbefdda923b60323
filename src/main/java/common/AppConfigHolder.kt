package common

import kotlinx.coroutines.flow.MutableStateFlow
import o.SchedulerSettings

/**
 * The app's settings as they stand now. NavDirectionsType reads whether the blocks screens are
 * drawn with Compose (the home feed) or with views; views until a setting turns it on.
 */
object AppConfigHolder {
    @JvmField
    val settings: MutableStateFlow<Settings> = MutableStateFlow(Settings())

    class Settings(private val composeEnabled: Boolean = false, private val notificationsEnabled: Boolean = true) : SchedulerSettings {
        fun isComposeEnabled(): Boolean = composeEnabled

        /** Whether the open event's scheduled notifications are put on the device: yes until a setting turns them off. */
        override fun isEnabled(): Boolean = notificationsEnabled
    }
}
