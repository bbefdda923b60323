package o

/**
 * Base type that carries a single value for its subtypes.
 */

sealed class UpdateTokenLocation(private val complete: WrappedValue) {

    /**
     * Open, so a subtype may return something other than the stored value.
     */
    open fun getComplete(): WrappedValue {
       return complete
    }
}
