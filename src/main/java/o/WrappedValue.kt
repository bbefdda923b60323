package o

/** The single value that an UpdateTokenLocation carries. */
class WrappedValue(val value: Any?)
