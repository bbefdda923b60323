package o

/** An item of the pool that an ItemFactory fills, holding its one byte value. */
class PooledItem(val value: Byte)
