package o

/**
 * Pairs a spec with a value of the spec's type and a flag.
 */
class MeasuredItem<T>(@JvmField val spec: CursorHandleSpec<T>, @JvmField val value: T, @JvmField val flag: Boolean)
