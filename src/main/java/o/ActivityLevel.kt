/*
 * Wraps an Int code as an inline value class; the private constructor means instances come only
 * from the companion's None and Low accessors.
 */
package o

/**
 * Activity level category: None, Low, Medium or High.
 */
@JvmInline
value class ActivityLevel private constructor(private val value: Int) {

    companion object {
        private const val NONE: Int = 0

        private const val LOW: Int = 1

        private const val MEDIUM: Int = 2

        private const val HIGH: Int = 3

        val None: ActivityLevel get() = ActivityLevel(NONE)

        val Low: ActivityLevel get() = ActivityLevel(LOW)
    }

    /**
     * Codes outside 0..3 print as Unknown.
     */
    override fun toString(): String = when (value) {
        NONE -> "None"
        LOW -> "Low"
        MEDIUM -> "Medium"
        HIGH -> "High"
        else -> "Unknown"
    }
}
