package o

/** A parser that reads its input in chunks, without blocking. */
abstract class NonBlockingParser
