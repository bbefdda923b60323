package o

/**
 * A fractional threshold interpolator.
 *
 * Blends `startValue` and `endValue` linearly, weighting `endValue` by a fixed fraction of 0.5.
 */
class FractionalThreshold : Interpolator2 {

    /**
     * The weight given to the end value.
     */
    private val fraction: Float = 0.5f

    override fun interpolate(anchors: AnchorSet, startValue: Float, endValue: Float): Float {
        // The anchors are ignored. With fraction 0.5, start 10 and end 20 give 15.
        return (1.0f - fraction) * startValue + fraction * endValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FractionalThreshold) return false
        // Float.compareTo treats NaN as equal to itself, matching hashCode's bit-based equality.
        if (fraction.compareTo(other.fraction) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return fraction.hashCode()
    }

    override fun toString(): String {
        return "FractionalThreshold(fraction=$fraction)"
    }
}
