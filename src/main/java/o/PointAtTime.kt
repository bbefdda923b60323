package o

/**
 * Pairs a packed point with a time; equality compares both.
 */
data class PointAtTime(val point: PackedPoint, val time: Long)
