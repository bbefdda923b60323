package common

import o.PreferenceStore

/** The app lock's stored values ("appLockPreferences"). */
object AppPreferences {
    @JvmStatic
    fun remove(key: String) {
        PreferenceStore.get("appLockPreferences").edit().remove(key).apply()
    }
}
