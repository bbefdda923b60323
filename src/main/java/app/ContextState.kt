/*
 * Holds an optional RUM state and bases equality, hash and text form only on it, with a null state
 * hashing to 0.
 */
package app

class ContextState(
    private val rum: RumState? = null
) {

    // region Object

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextState) return false

        if (rum != other.rum) return false

        return true
    }

    override fun hashCode(): Int {
        return (rum?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DatadogContext(rum=$rum)"
    }

    // endregion
}
