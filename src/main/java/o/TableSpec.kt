/*
 * Describes a duration-based Compose animation as a table of Int-keyed entries, each holding a
 * value and an easing. TableSpec wraps one Table; when Compose calls vectorize, each entry value
 * goes through the supplied converter into an AnimationVector, and the resulting map feeds a
 * VectorizedKeyframesSpec. Equality and hashing in all three classes go by content, so specs built
 * from equal tables compare equal.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedKeyframesSpec

class TableSpec<T>(
        private val table: Table<T>
) : DurationBasedAnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedDurationBasedAnimationSpec<V> {
        return convert(converter)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TableSpec<*>) table == other.table else false
    }

    override fun hashCode(): Int {
        return table.hashCode()
    }

    // Maps each entry's value through the converter, keeping the entry's context alongside.
    private fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): VectorizedKeyframesSpec<V> {
        val newTable = table.entries
                .mapValues { (_, entry) -> converter.convertToVector.invoke(entry.value) to entry.context }

        // The limit becomes the duration in milliseconds and the delay is fixed at zero, so entry
        // keys act as keyframe times within that span.
        return VectorizedKeyframesSpec(newTable, table.limit, 0)
    }

    class Table<T> {
        val entries = mutableMapOf<Int, Entry<T>>()
        var limit = 0

        init {
            // With this default a spec lasts 300 ms unless limit is reassigned before vectorize
            // runs.
            limit = 300
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Table<*>) limit == other.limit && entries == other.entries else false
        }

        override fun hashCode(): Int {
            // Mixes limit into the entries hash; for example, a limit of 300 contributes 300 * 961
            // = 288300.
            return limit * 31 * 31 + entries.hashCode()
        }


    }

    class Entry<T> {
        val value: T
        var context: Easing

        constructor(value: T) : this(value, LinearEasing)

        private constructor(value: T, context: Easing) {
            this.value = value
            this.context = context
        }

        override fun equals(other: Any?): Boolean {
            return other is Entry<*>
                    && other.value == value && other.context == context
        }

        override fun hashCode(): Int {
            return value.hashCode() * 31 + context.hashCode()
        }

    }
}
