package core

/** The stream's cookies as the player sends them with the stream's requests: name to value, as the node gives them. */
object CookieConverter {
    fun convert(cookies: Map<String, String>?): Map<String, String>? = cookies
}
