package o

/**
 * Reads a model back from its serialized form; null when the text can't be read.
 */
interface Deserializer {
    fun deserialize(model: String): Any?
}
