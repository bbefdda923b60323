package o

import java.util.Locale

/**
 * Looks keys up in a translations map of language to texts ({"en": {"key": "text"}}): the device
 * language's texts, else English, else the map itself when it holds the texts directly.
 */
class Translator {

    /** The key's text, or the key itself when it has none. */
    fun find(key: String, translations: Map<String, Any>): String {
        val texts = (translations[Locale.getDefault().language] ?: translations["en"]) as? Map<*, *> ?: translations
        return texts[key] as? String ?: key
    }

    fun interpolate(key: String, translations: Map<String, Any>): String = find(key, translations)

    /** The text for an empty key: the caller's default, or none. */
    fun getEmptyValue(defaultValue: String?): String = defaultValue ?: ""

    /** The text for an untranslated key: the caller's default, or none. */
    fun getDefaultValue(defaultValue: String?): String = defaultValue ?: ""
}
