/*
 * Holds a decoded drawable together with a flag saying whether it was sampled. Two results are
 * equal only when both fields match, and hashCode combines the same two fields.
 */
package o

import android.graphics.drawable.Drawable

/**
 * @param drawable The decoded [Drawable].
 * @param isSampled True if the image was sampled.
 */
class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecodeResult) return false

        if (drawable != other.drawable) return false
        return isSampled == other.isSampled
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // For a drawable hash h this gives 31*h + 1 when sampled and 31*h when not.
        result = 31 * result + (if (isSampled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DecodeResult(drawable=$drawable, isSampled=$isSampled)"
    }
}
