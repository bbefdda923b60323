package o

/** The remote filters of one path: each filter key with its option values (also read as FilterSegments). */
class Segments(@JvmField val filters: Map<String, List<String>>)
