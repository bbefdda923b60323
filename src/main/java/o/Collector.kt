package o

/**
 * A mutable reduction: [supplier] makes the container, [accumulator] folds each element into it,
 * and [finisher], when there is one, turns the container into the result.
 */
interface Collector<T, A, R> {
    fun supplier(): Supplier<A>

    fun accumulator(): Accumulator<A, T>

    fun finisher(): Mapper<A, R>?
}
