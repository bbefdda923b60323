package common

import java.util.Locale

/**
 * Picks the text for the device language out of a translated value: a value under [key] that is
 * a map of language to text gives the device language's text, else English, else the first one;
 * a plain value is its own text; a missing one gives "".
 */
object Localizer {
    fun localize(key: String, values: Map<String, Any?>?): String {
        val value = values?.get(key) ?: return ""
        if (value !is Map<*, *>) return value.toString()
        val language = Locale.getDefault().language
        return (value[language] ?: value["en"] ?: value.values.firstOrNull())?.toString() ?: ""
    }
}

fun localizer(): Localizer = Localizer
