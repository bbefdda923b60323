package o

/** Base of the events that [NewContentAvailable] reports; it holds nothing of its own. */
abstract class ExponentBase
