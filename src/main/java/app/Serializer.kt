package app

/**
 * Interface for serializing data to a String.
 */
interface Serializer<T> {
    /**
     * Serialize the given data to a String.
     *
     * @param data the data to be serialized
     * @return serialized String data
     */
    fun serialize(data: T): String

    /**
     * Empty companion so extension functions can be declared on Serializer itself.
     */
    companion object
}
