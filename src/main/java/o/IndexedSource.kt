package o

/** Items that can be read by index. */
interface IndexedSource {
    fun itemCount(): Int

    fun itemAt(index: Int): Any?
}
