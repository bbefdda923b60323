package o

/** Base of the non-blocking JSON parsers, typed by their input, state and output. */
abstract class NonBlockingJsonParserBase<I, S, O>
