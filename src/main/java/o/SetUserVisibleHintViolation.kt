package o

import coil.size.Size

/** A Violation that resolves to the size it was given. */
data class SetUserVisibleHintViolation(private val size: Size) : Violation {
    override suspend fun resolveSize(): Size = size
}
