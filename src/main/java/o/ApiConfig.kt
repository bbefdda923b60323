package o

import android.preference.PreferenceManager

/**
 * The base URL of the account and directory server ("DS"), with one trailing slash: the product's
 * server, unless the diagnostics override (DsOverrideDialog's last_used_custom_ds_url preference)
 * names another. Callers append "legal/...", "app-lock/..." or "/account/..."; the server takes a
 * doubled slash as one.
 */
object ApiConfig {

    const val DEFAULT_BASE_URL = "https://www.eventhub.example/"

    const val DS_OVERRIDE_KEY = "last_used_custom_ds_url"

    @JvmStatic
    fun baseUrl(): String {
        val custom = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.get())
            .getString(DS_OVERRIDE_KEY, null)
        return (if (custom.isNullOrBlank()) DEFAULT_BASE_URL else custom.trim()).trimEnd('/') + "/"
    }

    /** An endpoint as given when it is a whole address, else a relative one on this server. */
    @JvmStatic
    fun url(endpoint: String): String = if (endpoint.contains("://")) endpoint else baseUrl() + endpoint.removePrefix("/")
}
