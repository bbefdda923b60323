/*
 * Holds up to four optional Compose transition parts, fade, slide, size change and scale, compared
 * and printed by value the way a data class would be; the file-level suppressions let it name
 * those animation types outside their normal visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package common

import androidx.compose.animation.ChangeSize
import androidx.compose.animation.Fade
import androidx.compose.animation.Scale
import androidx.compose.animation.Slide

/**
 * Holds the transitions used when the content changes.
 */

class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitionData) return false

        if (fade != other.fade) return false
        if (slide != other.slide) return false
        if (changeSize != other.changeSize) return false
        if (scale != other.scale) return false

        return true
    }

    override fun hashCode(): Int {
        // Absent parts hash as 0, so an instance with every part null hashes to 0 and equals any
        // other all-null instance.
        var result = fade?.hashCode() ?: 0
        result = 31 * result + (slide?.hashCode() ?: 0)
        result = 31 * result + (changeSize?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "TransitionData(fade=$fade, slide=$slide, changeSize=$changeSize, scale=$scale)"
}
