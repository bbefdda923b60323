/*
 * Gives a value type over three optional ids, so two contexts with the same ids compare and hash
 * alike.
 */
package shared

class RumContext(
    private val applicationId: String? = null,
    private val sessionId: String? = null,
    private val viewId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RumContext) return false

        if (applicationId != other.applicationId) return false
        if (sessionId != other.sessionId) return false
        if (viewId != other.viewId) return false

        return true
    }

    /**
     * A null id counts as 0, and each step multiplies by 31. With applicationId and sessionId null
     * and a viewId hashing to h, the result is 31*(31*0+0)+h = h.
     */
    override fun hashCode(): Int {
        var result = applicationId?.hashCode() ?: 0
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (viewId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DatadogRumContext(applicationId=$applicationId, " +
            "sessionId=$sessionId, viewId=$viewId)"
    }
}
