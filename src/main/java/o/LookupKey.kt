package o

/** A key that a [LookupPreference] renders. */
interface LookupKey
