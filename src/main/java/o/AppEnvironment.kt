package o

import android.content.res.Resources

/** The app's environment as the login config reads it: its default language and its resources. */
class AppEnvironment private constructor() {

    /** The language asked for when the device gives none. */
    fun getDefaultLanguage(): String = "en"

    fun getResources(): Resources = AppContextProvider.get().resources

    companion object {
        @JvmField
        val instance = AppEnvironment()
    }
}
