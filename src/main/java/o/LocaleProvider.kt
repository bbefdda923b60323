package o

import java.util.Locale

/** The device's locale, and the translator that reads texts in its language. */
object LocaleProvider {

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun createTranslator(): Translator = Translator()
}
