package o

/** A line ending, by its code byte; [DefaultEol] is code 0. */
open class Eol(@JvmField val code: Byte)
