package o

import coil.request.ImageResult
import coil.size.Size

/**
 * Sealed, so every condition subtype is declared in this package and module.
 */
sealed class SizeCondition {

    /**
     * Checks [size] together with [result].
     */
    abstract fun isSatisfied(size: Size, result: ImageResult): Boolean

    companion object
}
