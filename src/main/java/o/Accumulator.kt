package o

/** Adds one element to an accumulation's container (a collector's accumulator). */
fun interface Accumulator<A, T> {
    fun accumulate(container: A, element: T)
}
