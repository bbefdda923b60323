package common

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import o.AppContextProvider

/** Opens the app's encrypted preferences files by name, each under its own key, as DependencyContainer.encryptedPreferences does. */
object PreferencesProvider {
    @JvmStatic
    fun open(name: String): SharedPreferences {
        val context = AppContextProvider.get()
        val masterKey = MasterKey.Builder(context, name).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context, name, masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
