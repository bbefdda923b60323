package o

/** A run of [count] items of one [type], starting at item [start] of its source. */
data class Segment<T>(val start: Int, val count: Int, val type: T)
