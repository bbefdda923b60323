package o

/** A source of key-value entries; [MapSource] adds its table. */
interface BaseMapSource<K, V>
