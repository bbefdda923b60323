package app

/** A mode; DefaultMode is its shared instance. */
open class Mode
