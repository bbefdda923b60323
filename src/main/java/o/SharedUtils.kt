package o

import app.Serializer

object SharedUtils {

    /** The UTF-8 bytes of [value] as [serializer] writes it, or null (logged) when that fails. */
    fun <T : Any> serialize(serializer: Serializer<T>, value: T, logger: LogReporter): ByteArray? = try {
        serializer.serialize(value).toByteArray(Charsets.UTF_8)
    } catch (e: Exception) {
        logger.logError("Error serializing value", e)
        null
    }
}
