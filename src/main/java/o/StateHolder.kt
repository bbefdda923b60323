package o

/** A holder of snapshot state rows. */
interface StateHolder
