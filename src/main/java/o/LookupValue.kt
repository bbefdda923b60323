package o

/** The value that a [Lookup] finds for a [LookupKey]. */
interface LookupValue
