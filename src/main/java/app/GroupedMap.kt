package app

/**
 * Values grouped by key. get takes the newest value of a key; removeLast takes one from the group
 * used least recently, dropping groups left empty.
 */
internal class GroupedMap<K, V> {
    private val groups = LinkedHashMap<K, ArrayList<V>>(16, 0.75f, true)

    fun put(key: K, value: V) {
        groups.getOrPut(key) { ArrayList() }.add(value)
    }

    fun get(key: K): V? = groups[key]?.removeLastOrNull()

    fun removeLast(): V? {
        val iterator = groups.values.iterator()
        while (iterator.hasNext()) {
            val values = iterator.next()
            val value = values.removeLastOrNull()
            if (values.isEmpty()) iterator.remove()
            if (value != null) return value
        }
        return null
    }

    override fun toString(): String =
        groups.entries.joinToString(", ", "GroupedMap( ", " )") { "{${it.key}:${it.value.size}}" }
}
