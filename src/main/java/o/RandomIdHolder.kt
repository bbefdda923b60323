package o

import java.util.UUID

// A random UUID is generated for each instance but not retained
abstract class RandomIdHolder private constructor(id: String) {
    /**
     * The only constructor subclasses can call; they cannot supply an id.
     */
    constructor() : this(UUID.randomUUID().toString())
}
