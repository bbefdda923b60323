package o

import java.util.Locale

/** The language the app shows its texts in: the device's. */
object AppLocale {
    @JvmStatic
    fun languageCode(): String = Locale.getDefault().language
}
