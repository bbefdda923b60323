/*
 * Carries the settings for a popup window and defines equality and hashing over all seven values.
 * The primary constructor is private, so outside code must use the six-argument secondary
 * constructor. That constructor always passes false for usePlatformDefaultWidth.
 */
package o

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Configuration of a popup window.
 */
class PopupProperties private constructor(
    val focusable: Boolean = false,

    val dismissOnBackPress: Boolean = true,

    val dismissOnClickOutside: Boolean = true,

    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,

    val excludeFromSystemGesture: Boolean = true,

    val clippingEnabled: Boolean = true,

    val usePlatformDefaultWidth: Boolean = false
) {

    // Public constructor; usePlatformDefaultWidth is always false
    constructor(
        focusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        excludeFromSystemGesture: Boolean = true,
        clippingEnabled: Boolean = true
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        excludeFromSystemGesture,
        clippingEnabled,
        false
    )

    /**
     * Compares every property field by field, so two instances built from identical arguments are
     * equal even though this is not a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        if (clippingEnabled != other.clippingEnabled) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Seeds the result with dismissOnBackPress, then folds in all seven fields with the multiplier
     * 31. Every field compared in equals contributes, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        // This field is kept in the hash to match equals, even though public construction always
        // sets it to false.
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
