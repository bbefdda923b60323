package o

/** One laid-out item of a list: its index, its offset along the list and its size. */
interface LayoutItem {
    fun index(): Int
    fun offset(): Int
    fun size(): Int
}
