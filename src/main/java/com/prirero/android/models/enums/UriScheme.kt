package com.prirero.android.models.enums

/** The scheme of a document's address: a local file, a web address, or something else. */
enum class UriScheme(private val scheme: String?) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    UNDEFINED(null);

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore(':', "")?.lowercase() ?: return UNDEFINED
            return entries.firstOrNull { it.scheme == scheme } ?: UNDEFINED
        }
    }
}
