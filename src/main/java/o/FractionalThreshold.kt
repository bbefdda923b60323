package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.unit.Density

/**
 * A fractional threshold interpolator.
 *
 * Blends `startValue` and `endValue` linearly, weighting `endValue` by a fixed fraction of 0.5.
 */
@OptIn(ExperimentalMaterialApi::class)
class FractionalThreshold : ThresholdConfig {

    /**
     * The weight given to the end value.
     */
    private val fraction: Float = 0.5f

    override fun Density.computeThreshold(startValue: Float, endValue: Float): Float {
        // The density is ignored. With fraction 0.5, start 10 and end 20 give 15.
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
