package o

/**
 * A link url with its start and end positions.
 */
private data class LinkInfo(val url: String, val start: Int, val end: Int)
