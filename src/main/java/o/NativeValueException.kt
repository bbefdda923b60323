package o

/** Thrown for a value that has no native form; [UnknownTypeException] is one. */
open class NativeValueException(message: String?) : Exception(message)
