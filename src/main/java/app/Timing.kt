/*
 * Value-compared pair of start time and duration; hashCode folds each Long's high 32 bits into its
 * low bits, then combines the two with 31.
 */
package app

internal class Timing(val startTime: Long, val duration: Long) {
    override fun hashCode() = (startTime xor (startTime ushr 32)).toInt() * 31 +
            (duration xor (duration ushr 32)).toInt()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Timing) return false
        if (startTime != other.startTime) return false
        if (duration != other.duration) return false
        return true
    }
    override fun toString() = "Timing(startTime=$startTime, duration=$duration)"
}
