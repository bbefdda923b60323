package o

/**
 * The remote filters of one path: each filter key with its option values (also read as FilterSegments).
 * The server's options may be numbers or strings; they are kept as the text the filter query sends.
 */
class Segments(filters: Map<String, List<*>>) {
    @JvmField
    val filters: Map<String, List<String>> = filters.mapValues { (_, options) -> options.map(Any?::toString) }
}
