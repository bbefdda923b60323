package common

import shared.TranslationRegistry

/**
 * The texts of a nav screen. A doc's own "i18n" texts win; then the app-wide text of the key as
 * the screen's nav type words it ("<section>.<key>"), then the app-wide text of the key.
 */
object Translations {
    @JvmStatic
    @JvmOverloads
    fun translate(key: String, section: String, i18n: Map<String, Any?>? = null): String {
        i18n?.get(key)?.let { return it.toString() }
        val texts = TranslationRegistry.current()
        val sectionKey = "$section.$key"
        val sectionText = texts.translate(sectionKey)
        return if (sectionText != sectionKey) sectionText else texts.translate(key)
    }
}
