package o

import coil.size.Size

/**
 * Supplies a coil [Size] on demand.
 */
interface Violation {

    suspend fun resolveSize(): Size

    companion object {
        /**
         * Callers get only the interface, never the implementing class.
         */
        @JvmStatic
        fun create(size: Size): Violation = SetUserVisibleHintViolation(size)
    }
}
