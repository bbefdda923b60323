package o

/**
 * Factory whose vectorized specs all use the same [delay].
 *
 *  @param delay the delay handed to every spec this factory creates
 */
class DelayedFactory<T>(private val delay: Int = 0) : TypeConverterFactory<T> {

    override fun createVectorizedSpec(typeConverter: TwoWayConverterHolder<T, *>): VectorizedSpec {
        return AnimateContentSizeModifier<AnimationVector>(delay)
    }

    override fun <V : AnimationVector> createDurationSpec(typeConverter: TwoWayConverterHolder<T, V>): VectorizedDurationSpec<V> {
        return AnimateContentSizeModifier(delay)
    }

    /**
     * Equality and hash use only delay, so factories with the same delay are interchangeable
     * whatever T is.
     */
    override fun hashCode(): Int = delay.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedFactory<*>) return false

        return other.delay == delay
    }
}
