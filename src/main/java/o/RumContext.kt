/*
 * Holds the application, session, view and action identifiers; the two ids default to ZERO_ID and
 * the rest default to null.
 */
package o

import java.util.UUID

data class RumContext(
    val applicationId: String = ZERO_ID,
    val sessionId: String = ZERO_ID,
    val viewId: String? = null,
    val viewName: String? = null,
    val viewUrl: String? = null,
    val actionId: String? = null
) {
    companion object {
        val ZERO_ID: String = UUID(0L, 0L).toString()
    }
}
