package o

/**
 * A named table with its sequence of entries (NoIdeaTableInfo is the empty one).
 */
open class TableInfo(val name: String, val entries: Sequence<Any>)
