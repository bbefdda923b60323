package common

/**
 * A [PropertyReporter] that ignores every reported property.
 */
object NoOpPropertyReporter : PropertyReporter {
    /**
     * Both arguments are dropped, and calling this has no side effects.
     */
    override fun report(first: String, second: String) {
    }
}
