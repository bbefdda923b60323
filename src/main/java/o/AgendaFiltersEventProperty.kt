/*
 * Carries a list id with an optional applied flag, filter string and query as an event property,
 * and nests a helper that shifts a View relative to a recorded starting position. The helper
 * expects initialTop and initialLeft to be set before applyOffsets runs.
 */
package o

import androidx.core.view.ViewCompat
import shared.EventProperty
import android.view.View

data class AgendaFiltersEventProperty private constructor(
    val listId: String,
    var hasBeenApplied: Boolean?,
    var filters: String?,
    var query: String?
) : EventProperty() {
    constructor(listId: String): this(listId, null, null, null)

    class OffsetHelper private constructor() {
        constructor(view: View) : this() {
            this.enabled = true
            this.view = view
        }

        var enabled: Boolean = false
        lateinit var view: View

        var initialTop: Int = 0

        var targetTop: Int = 0

        var initialLeft: Int = 0

        // Moves the view so its top sits at targetTop and its left back at initialLeft.
        fun applyOffsets() {
            // With initialTop 100, a current top of 110 and targetTop 20, the shift is 10, leaving
            // the top at 120.
            ViewCompat.offsetTopAndBottom(view, targetTop - (view.top - initialTop))
            ViewCompat.offsetLeftAndRight(view, 0 - (view.left - initialLeft))
        }
    }
}
