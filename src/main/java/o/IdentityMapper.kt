package o

/**
 * A [Transform] that returns its input unchanged.
 */
internal class IdentityMapper<T : Any> : Transform<T> {

    override fun read(selection: T) = selection

    /**
     * All instances are equal whatever T is, so hashCode must be a constant.
     */
    override fun equals(other: Any?) = other is IdentityMapper<*>

    override fun hashCode() = 0
}
