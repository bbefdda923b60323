package o

/** Something that holds a resource until it is released. */
fun interface Releasable {
    fun release()

    companion object {
        fun release(target: Releasable) = target.release()
    }
}
