/*
 * Reads and edits the app lock's private preferences file, "appLockPreferences".
 */
package common

import android.content.Context
import android.content.SharedPreferences
import o.PreferenceStore

/** The app lock's stored values ("appLockPreferences"). */
object AppPreferences {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("appLockPreferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun remove(key: String) {
        // Removes the key through PreferenceStore without a Context; apply() writes in the
        // background.
        PreferenceStore.get("appLockPreferences").edit().remove(key).apply()
    }
}
