package o

/** The buffer that [ResolvedType]'s getValue and setValue read and write values through. */
interface ValueBuffer
