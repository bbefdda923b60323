package o

/**
 * A link found in a text: its URL and the range [start, end) of the text it covers.
 */
data class LinkToken(val url: String, val start: Int, val end: Int)
