package common

import android.content.SharedPreferences
import o.DependencyContainer

/** Opens the app's encrypted preferences files by name, each under its own key: DependencyContainer.encryptedPreferences. */
object PreferencesProvider {
    @JvmStatic
    fun open(name: String): SharedPreferences = DependencyContainer.encryptedPreferences(name)
}
