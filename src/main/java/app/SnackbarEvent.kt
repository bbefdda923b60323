package app

import java.util.UUID

data class SnackbarEvent(val id: Long, val key: String) {
    /**
     * The id is the high 64 bits of a random UUID, so two events with the same key still compare
     * unequal.
     */
    constructor(key: String) : this(UUID.randomUUID().mostSignificantBits, key)
}
