package o

import java.util.UUID

// Each instance gets a random identifier taken from a UUID
abstract class ReferencePropertyType private constructor(val id: Long) {
    /**
     * Only the UUID's most significant 64 bits become the id.
     */
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
