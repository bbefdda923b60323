/*
 * Resolves localized text from nested string maps addressed by dot-separated keys, where a leaf is
 * either a plain string or a map of locale tags to values. The active strings are the override map
 * once it is non-empty, and the bundled strings otherwise. Lookups return the key itself when
 * nothing is found, and the public methods use that as the signal to try the next source or
 * locale. Without an explicit locale, the event's languages are ranked against the device tag to
 * pick a value, and the device locale is used when that ranking gives nothing.
 */
package o

import android.text.TextUtils
import android.util.Pair
import java.util.HashMap
import java.util.Locale
import kotlin.ReplaceWith
import kotlin.text.Regex

class LocaleStringResolver : LocalizedStrings {
    /**
     * Replaced whole by updateStrings; while it is empty, activeStrings falls back to the bundled
     * strings.
     */
    private var overrideMap: Map<String, Any> = HashMap()

    override fun updateStrings(map: Map<String, Any>) {
        overrideMap = map
    }

    override fun getString(key: String?): String {
        return getFormatted(key)
    }

    override fun getFormatted(key: String?, vararg format: Any): String {
        // A null key yields an empty string, and no lookup is made.
        if (key == null) {
            return ""
        }
        val rawString = lookup(key, activeStrings(), null, false)
        // A found value equal to the key counts as missing and is retried in bundled strings.
        // Every argument is passed; with none the text is returned as found, so its percent signs stay.
        return (if (rawString == key) lookup(key, BundledStrings.strings(), null, true) else rawString)
            .let { if (format.isEmpty()) it else String.format(it, *format) }
    }

    /**
     * Walks [targetMap] along the dot-separated [key]. A string leaf is returned as is; a map leaf holds
     * per-locale values and is resolved with [locale], or without it by [pickLocalized].
     * Returns "" for an empty key and [key] itself when nothing is found.
     * @param isCurrentLocale when true the event languages are skipped and the device locale is used
     */
    private fun lookup(key: String, targetMap: Map<String, Any>, locale: String?, isCurrentLocale: Boolean): String {
        return when {
            TextUtils.isEmpty(key) ->
                ""
            targetMap.isEmpty() ->
                key
            else -> {
                // For example, "menu.title" splits into ["menu", "title"].
                val keys: Array<String> = Regex("\\.").split(key, 0).toTypedArray()
                var currentMap = targetMap
                var localeStrings: Pair<Map<String, Any>?, String?>? = null
                // i counts down, so keys.size - i walks the segments from first to last; with two
                // segments, i = 2 reads index 0 and i = 1 reads index 1.
                for (i in keys.size downTo 1) {
                    // A missing segment ends the walk with localeStrings still null, so the key is
                    // returned.
                    if (!currentMap.containsKey(keys[keys.size - i])) {
                        break
                    }
                    val value: Any? = currentMap[keys[keys.size - i]]
                    // A map on the last segment is kept as the per-locale map, while a map on an
                    // earlier segment becomes the next level to search.
                    if (value is Map<*, *>) {
                        currentMap = value as Map<String, Any>
                        if (i == 1) {
                            localeStrings = Pair<Map<String, Any>?, String?>(currentMap, null)
                            break
                        }
                    } else if (value is String) {
                        localeStrings = Pair<Map<String, Any>?, String?>(null, value)
                        break
                    } else {
                        break
                    }
                }

                localeStrings?.let {
                    val foundLocalizedString: String

                    // first holds a per-locale map and second a direct string; exactly one of them
                    // is set.
                    if (it.second == null) {
                        foundLocalizedString = (if (locale == null) {
                            pickLocalized(
                                it.first as Map<String, Any>, isCurrentLocale
                            )
                        } else {
                            lookupIn(locale, it.first as Map<String, Any>)
                        }) ?: key
                    } else {
                        foundLocalizedString = it.second as String
                    }

                    foundLocalizedString
                } ?: key
            }
        }
    }

    override fun pickLocalized(targetMap: Map<String, Any>, isCurrentLocale: Boolean): String? {
        // Event languages are used only when the current event lists some and the caller did not
        // ask for the device locale.
        return if (eventLanguages().isEmpty() || isCurrentLocale) {
            pickDeviceLocale(targetMap)
        } else {
            pickEventLocale(targetMap)
        }
    }

    override fun find(key: String): String {
        // Each step runs only while the result still equals the key. The order is active strings
        // with the device tag, bundled strings with the device tag, bundled strings in English,
        // and then the active strings without a forced locale.
        val defaultLanguage = currentLocaleTag().lowercase(Locale.getDefault())
        val allStrings = activeStrings()
        var localizedString = lookup(key, allStrings, defaultLanguage, false)
        if (localizedString == key) {
            localizedString = lookup(key, BundledStrings.strings(), defaultLanguage, false)
        }
        if (localizedString == key) {
            localizedString = lookup(key, BundledStrings.strings(), Locale.ENGLISH.language, false)
        }
        if (localizedString == key) {
            localizedString = lookup(key, activeStrings(), null, false)
        }
        return localizedString
    }

    override fun findIn(key: String, readyLocale: Map<String, Any>): String {
        val defaultLanguage = currentLocaleTag().lowercase(Locale.getDefault())
        // readyLocale is tried with the device tag and then in English, and only after both fail
        // does the search move on to find.
        var localizedString = lookup(key, readyLocale, defaultLanguage, false)
        if (localizedString == key) {
            localizedString = lookup(key, readyLocale, Locale.ENGLISH.language, false)
        }
        return if (localizedString == key) find(key) else localizedString
    }

    override fun lookupDefault(key: String, default: Map<String, Any>): String {
        // Passing true skips the event languages, so a locale map here resolves by device locale
        // only.
        return lookup(key, default, null, true)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun getWithFallback(key: String, fallbackLocale: String): String {
        @Suppress("UNCHECKED_CAST")
        val populatedDefaultLanguage = activeStrings()[fallbackLocale] as? Map<String, Any> ?: emptyMap()
        return lookup(key, populatedDefaultLanguage, null, false)
    }

    @Deprecated("Use find", ReplaceWith("find"))
    override fun getWithFallbackMap(key: String, fallbackLocale: String, fallback: Map<String, Any>?): String {
        // The order is the fallback map as a whole, then its fallbackLocale subtree, and last the
        // active strings' fallbackLocale subtree.
        if (fallback != null && fallback.isNotEmpty()) {
            val localizedStringDefault = lookup(key, fallback, null, false)
            if (localizedStringDefault != key) {
                return localizedStringDefault
            }
            @Suppress("UNCHECKED_CAST")
            val fallbackMap = fallback[fallbackLocale] as? Map<String, Any> ?: emptyMap()
            val localizedStringFallbackLocale = lookup(key, fallbackMap, null, false)
            if (localizedStringFallbackLocale != key) {
                return localizedStringFallbackLocale
            }
        }
        return getWithFallback(key, fallbackLocale)
    }

    override fun getStatic(key: String): String {
        @Suppress("UNCHECKED_CAST")
        val staticsMap = activeStrings()["static"] as? Map<String, Any> ?: emptyMap()
        return lookup(key, staticsMap, null, false)
    }

    /** Returns the value of the [targetMap] key matching [fullLocale] ignoring case, or null if none matches. */
    private fun lookupIn(fullLocale: String?, targetMap: Map<String, Any>): String? {
        if (fullLocale == null) {
            return null
        }
        // For example, "zh-Hans-CN" (length 10) tries "zh-Hans-CN", then "zh-Hans", then "zh",
        // while "en-US" tries "en-US" and then "en".
        val foundKey = targetMap
            .keys
            .find { it.equals(fullLocale, true) }
            ?: if (fullLocale.length > 6) {
                // no exact match: try without the last three characters, then with the first two only
                (targetMap.keys.find { it.equals(fullLocale.substring(0, fullLocale.length - 3), true) }
                    ?: targetMap.keys.find { it.equals(fullLocale.substring(0, 2), true) })
            } else {
                targetMap.keys.find { it.equals(fullLocale.substring(0, 2), true) }
            }
        return targetMap[foundKey]?.toString()
    }

    private fun pickEventLocale(targetMap: Map<String, Any>): String? {
        val keys = eventLanguages()
        for (key in keys) {
            // Languages are checked in the order eventLanguages ranked them, and the first one
            // present in the map, ignoring case, decides the value.
            val latediff = targetMap.keys.find { it.equals(key, true) }
            if (latediff != null) {
                return lookupIn(key, targetMap)
            }
        }
        return null
    }

    private fun pickDeviceLocale(targetMap: Map<String, Any>): String? {
        // For example, with map keys "en" and "de", a tag "de-AT" finds no exact key and falls to
        // "en". If AppLocale.languageCode() is "de", that key exists, so "de" wins.
        var localeKey = currentLocaleTag()
        val appLocale = AppLocale.languageCode()

        val latediffer = Locale.US.language
        if (targetMap.keys.find { it.equals(localeKey, true) } == null) {
            localeKey = latediffer
        }
        // A matching AppLocale.languageCode() key overrides the full tag, even when the full tag
        // was found.
        if (targetMap.keys.find { it.equals(appLocale, true) } != null) {
            localeKey = appLocale
        }
        return lookupIn(localeKey, targetMap)
    }

    // uses pattern "lang-country"
    private fun currentLocaleTag(): String {
        var languageCode = AppLocale.languageCode()
        // zh gets a script part: Hant for a Hant tag or for HK, TW and MO, otherwise Hans
        if (languageCode.equals("zh", true)) {
            // For example, country TW with no script in the tag yields "zh-Hant", while a tag
            // containing "hans" yields "zh-Hans" whatever the country.
            val country = Locale.getDefault().country
            val localeTag = Locale.getDefault().toLanguageTag()
            val isSimple =
                !localeTag.lowercase(Locale.getDefault()).contains("hant") &&
                    (localeTag.lowercase(Locale.getDefault()).contains("hans") ||
                        (!country.equals("HK", true) && !country.equals("TW", true) && !country.equals("MO", true)))

            languageCode = if (isSimple) "zh-Hans" else "zh-Hant"
        }
        val country = Locale.getDefault().country
        // For example, "fr" with country CA gives "fr-CA", and Traditional Chinese in Taiwan gives
        // "zh-Hant-TW".
        return "$languageCode-$country"
    }

    private fun eventLanguages(): List<String> {
        // With no current event or no language list, the empty result makes pickLocalized use the
        // device locale.
        val localesFromBackend = EventSession.current().currentEvent?.languages ?: return emptyList()
        val lowercaseLocales = localesFromBackend.map { it.lowercase(Locale.getDefault()) }.toMutableList()

        val currentLocale = currentLocaleTag().lowercase(Locale.getDefault())
        // A single event language is returned as is, even when it does not match the device.
        if (lowercaseLocales.size == 1) {
            return lowercaseLocales
        }
        when {
            // The branches are tried in order: full device tag, Chinese without region, two-letter
            // language, English. The first match is moved to the front, and the other languages
            // keep their order.
            lowercaseLocales.contains(currentLocale) -> {
                lowercaseLocales.remove(currentLocale)
                lowercaseLocales.add(0, currentLocale)
            }
            currentLocale.startsWith("zh") -> {
                // For example, "zh-hant-tw" drops its region to "zh-hant". A Chinese tag with no
                // listed script variant returns an empty list and does not go on to English.
                if (currentLocale.length > 6) {
                    val currentWithoutRegion = currentLocale.substring(0, currentLocale.length - 3)
                    if (lowercaseLocales.contains(currentWithoutRegion)) {
                        lowercaseLocales.remove(currentWithoutRegion)
                        lowercaseLocales.add(0, currentWithoutRegion)
                    }
                    else { return emptyList() }
                }
                else { return emptyList() }
            }
            lowercaseLocales.contains(currentLocale.substring(0, 2)) -> {
                lowercaseLocales.remove(currentLocale.substring(0, 2))
                lowercaseLocales.add(0, currentLocale.substring(0, 2))
            }
            lowercaseLocales.contains(Locale.ENGLISH.language) -> {
                lowercaseLocales.remove(Locale.ENGLISH.language)
                lowercaseLocales.add(0, Locale.ENGLISH.language)
            }
            else -> {
                // An empty list sends pickLocalized to the device locale.
                return emptyList()
            }
        }

        return lowercaseLocales
    }

    override fun activeStrings(): Map<String, Any> {
        // A non-empty override map replaces the bundled strings entirely; the two are not merged.
        return overrideMap.takeIf { it.isNotEmpty() } ?: BundledStrings.strings()
    }
}
