package o

/** The app's texts as the event-login presenter looks them up: by key, and a page's notices. */
class Localizer(private val strings: LocalizedStrings = AppServices.strings) {

    /** The key's text, or none when the app has no text for it. */
    fun resolve(key: String): String? = strings.getString(key).takeIf { it.isNotEmpty() && it != key }

    /** A page's notices: a key's text, else the notices as given. */
    fun formatHtml(notices: String): String = resolve(notices) ?: notices

    /** The key's text as the app holds it (the live stream's countdown labels). */
    fun get(key: String): String = strings.getString(key)

    companion object {
        /** A localizer over the app's current texts. */
        fun current() = Localizer()

        /** The app's text for [key], else [key] as given ("" for none). */
        fun translate(key: String?): String = key?.let { current().formatHtml(it) }.orEmpty()
    }
}
