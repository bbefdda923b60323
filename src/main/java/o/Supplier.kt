package o

/** Supplies a new container for an accumulation (the collector's supplier). */
fun interface Supplier<T> {
    fun supply(): T
}
