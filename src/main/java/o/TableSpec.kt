package o

class TableSpec<T>(
        private val table: Table<T>
) : ConvertibleSpec<T> {

    override fun <V : ConvertedValue> toAnimationValue(converter: Converter<T, V>): AnimationValue {
        return convert(converter) as AnimationValue
    }

    override fun <V : ConvertedValue> toVisibilityValue(converter: Converter<T, V>): VisibilityValue {
        return convert(converter) as VisibilityValue
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TableSpec<*>) table == other.table else false
    }

    override fun hashCode(): Int {
        return table.hashCode()
    }

    // Maps each entry's value through the converter, keeping the entry's context alongside.
    private fun <V : ConvertedValue> convert(converter: Converter<T, V>): ConvertedMap<V> {
        val newTable = table.entries
                .mapValues { (_, entry) -> converter.convertFunction().invoke(entry.value) to entry.context }

        return ConvertedMap(newTable, table.limit, 0)
    }

    class Table<T> {
        val entries = mutableMapOf<Int, Entry<T>>()
        var limit = 0

        init {
            limit = 300
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Table<*>) limit == other.limit && entries == other.entries else false
        }

        override fun hashCode(): Int {
            return limit * 31 * 31 + entries.hashCode()
        }


    }

    class Entry<T> {
        val value: T
        var context: EntryContext

        constructor(value: T) : this(value, EntryContexts.defaultContext())

        private constructor(value: T, context: EntryContext) {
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
