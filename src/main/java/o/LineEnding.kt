package o

/** A line ending; o.LineEndingBytes is its one shared instance. */
abstract class LineEnding
