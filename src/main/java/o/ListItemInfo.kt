package o

/** Where one item of a list sits: its index and the offsets at which it starts and ends. */
abstract class ListItemInfo {
    abstract fun startOffset(): Int

    abstract fun endOffset(): Int

    abstract fun index(): Int
}
