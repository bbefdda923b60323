package o

/** Maps one value to another: the span mapper turns a span into its record, and [LookupPreference] looks a key up with it. */
interface Lookup<K, V> {
    fun map(model: K): V
}
