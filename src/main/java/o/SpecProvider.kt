package o

// Creates the animation spec to use with the given converter.
interface SpecProvider<T> {
    /**
     * Generic over V, so one provider fits any converter's vector type.
     */
    fun <V : FloatVector> createSpec(
        converter: VectorConverter<T, V>
    ): VectorAnimationSpec<V>
}
