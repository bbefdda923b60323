package o

/**
 * The app's translations: texts by dotted key ("event_lock.error.password_empty"), each leaf a text
 * or a map of texts by locale, from the open event's i18n or else from the bundled strings.
 */
interface LocalizedStrings : common.StringResources {
    /** Replaces the event's translations; an empty map goes back to the bundled strings. */
    fun updateStrings(map: Map<String, Any>)

    override fun getString(key: String?): String

    fun getFormatted(key: String?, vararg format: Any): String

    fun pickLocalized(targetMap: Map<String, Any>, isCurrentLocale: Boolean): String?

    fun find(key: String): String

    fun findIn(key: String, readyLocale: Map<String, Any>): String

    fun lookupDefault(key: String, default: Map<String, Any>): String

    @Deprecated("Use find", ReplaceWith("find"))
    fun getWithFallback(key: String, fallbackLocale: String): String

    @Deprecated("Use find", ReplaceWith("find"))
    fun getWithFallbackMap(key: String, fallbackLocale: String, fallback: Map<String, Any>?): String

    fun getStatic(key: String): String

    fun activeStrings(): Map<String, Any>
}
