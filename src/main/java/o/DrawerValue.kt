/*
 * Holds one pointer's state for a single input event: its id, uptime, screen and local positions,
 * pressed flag, pointer type, enter/exit flag, historical samples and scroll delta. The generated
 * equals, hashCode and toString are replaced by hand-written versions that cover all nine
 * constructor properties, so two instances match exactly when every field matches.
 */
package o

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType

data class DrawerValue(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: Offset,
    val position: Offset,
    val down: Boolean,
    val type: PointerType,
    val issuesEnterExit: Boolean,
    val historical: List<HistoricalChange>,
    val scrollDelta: Offset
) {

    // Packed values are compared, hashed and printed through their helper classes.
    override fun equals(other: Any?): Boolean {
        // Identity short-circuits first; any other object, including null, that is not a
        // DrawerValue is unequal. The fields are then checked in declaration order, and the first
        // mismatch returns false.
        if (this === other) return true
        if (other !is DrawerValue) return false
        if (id != other.id) return false
        if (uptime != other.uptime) return false
        if (positionOnScreen != other.positionOnScreen) return false
        if (position != other.position) return false
        if (down != other.down) return false
        if (type != other.type) return false
        if (issuesEnterExit != other.issuesEnterExit) return false
        // List equality compares the historical samples element by element, in order.
        if (historical != other.historical) return false
        if (scrollDelta != other.scrollDelta) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and mapping
     * booleans to 1 or 0, so equal instances hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + uptime.hashCode()
        result = result * 31 + positionOnScreen.hashCode()
        result = result * 31 + position.hashCode()
        result = result * 31 + (if (down) 1 else 0)
        result = result * 31 + type.hashCode()
        result = result * 31 + (if (issuesEnterExit) 1 else 0)
        result = result * 31 + historical.hashCode()
        result = result * 31 + scrollDelta.hashCode()
        return result
    }

    /**
     * The printed label is PointerInputEventData, not the class name.
     */
    override fun toString(): String =
        "PointerInputEventData(id=$id" +
            ", uptime=$uptime" +
            ", positionOnScreen=$positionOnScreen" +
            ", position=$position" +
            ", down=$down" +
            ", type=$type" +
            ", issuesEnterExit=$issuesEnterExit" +
            ", historical=$historical" +
            ", scrollDelta=$scrollDelta" +
            ")"
}
