package common

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's settings as they stand now. NavDirectionsType reads whether the blocks screens are
 * drawn with Compose (the home feed) or with views; views until a setting turns it on.
 */
object AppConfigHolder {
    @JvmField
    val settings: MutableStateFlow<Settings> = MutableStateFlow(Settings())

    class Settings(private val composeEnabled: Boolean = false) {
        fun isComposeEnabled(): Boolean = composeEnabled
    }
}
