package o

import androidx.compose.animation.core.RepeatMode

class RepeatableSpec<T> internal constructor(
    private val animation: DurationBasedSpec<T>,
    private val repeatMode: RepeatMode,
    private val startOffsetNanos: Long
) : AnimationSpec<T> {
    /**
     * Wraps the inner animation's vectorized spec with the repeat mode and start offset.
     */
    override fun <V : AnimationVector?> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        return VectorizedRepeatableSpec(
            animation.vectorize(converter),
            repeatMode,
            startOffsetNanos
        )
    }

    /**
     * Compares the same three fields that hashCode combines, so equal specs get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RepeatableSpec<*>) {
            return other.animation == animation &&
                    other.repeatMode == repeatMode &&
                    other.startOffsetNanos == startOffsetNanos
        }
        return false
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        // Each field is folded in with a multiplier of 31.
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startOffsetNanos.hashCode()
        return result
    }

}
