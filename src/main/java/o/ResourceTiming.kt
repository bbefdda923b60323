package o

/** One call's phase timings in nanoseconds: each phase's offset from the call start and its duration (0, 0 when skipped). */
data class ResourceTiming(
    val dnsStart: Long, val dnsDuration: Long,
    val connectStart: Long, val connectDuration: Long,
    val sslStart: Long, val sslDuration: Long,
    val firstByteStart: Long, val firstByteDuration: Long,
    val downloadStart: Long, val downloadDuration: Long
)
