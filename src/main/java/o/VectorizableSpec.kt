package o

/**
 * A ValueSpec that can also be expressed over vector values.
 */
interface VectorizableSpec<T> : ValueSpec<T> {
    /**
     * Builds a spec over vectors of type [V], using [converter] for the values.
     */
    fun <V : ValueVector> vectorize(
        converter: VectorConverter<T, V>
    ): VectorizedSpec<V>
}
