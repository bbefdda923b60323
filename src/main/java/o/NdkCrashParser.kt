/*
 * Turns a JSON string into an NdkCrashInfo from its signal, timestamp, signal_name, message and
 * stacktrace members. A JsonParseException or IllegalStateException is logged with the full input
 * and yields null instead of propagating. The nested Section bundles a FileSectionType, an index,
 * a byte payload and a compression flag.
 */
package o

import androidx.profileinstaller.FileSectionType
import com.google.gson.JsonParseException

import java.io.StringReader
import java.util.Locale

class NdkCrashParser(private val logger: InternalLogger) : StringDeserializer {

    /**
     * Returns the nullable NdkCrashInfo widened to Any? as StringDeserializer requires.
     */
    override fun deserialize(input: String): Any? {
        return parse(input)
    }

    private fun parse(input: String): NdkCrashInfo? {
        try {
            val json = JsonTreeParser.parse(StringReader(input)).asObject()
            val signal = json.members["signal"].asInt()
            val timestamp = json.members["timestamp"].asLong()
            val signalName = json.members["signal_name"].asString()
            val message = json.members["message"].asString()
            val stacktrace = json.members["stacktrace"].asString()

            return NdkCrashInfo(signal, timestamp, signalName, message, stacktrace)
        } catch (e: JsonParseException) {
            // Locale.US keeps the message format independent of the device locale.
            logger.error(String.format(Locale.US, "Error while trying to deserialize the serialized NDK Crash info: %s", input), e)
            return null
        } catch (e: IllegalStateException) {
            logger.error(String.format(Locale.US, "Error while trying to deserialize the serialized NDK Crash info: %s", input), e)
            return null
        }
    }

    class Section {
        lateinit var type: FileSectionType

        internal var index: Int = 0

        lateinit var bytes: ByteArray

        var compressed = false

        /**
         * The no-arg constructor leaves type and bytes unassigned, so reading them first throws
         * UninitializedPropertyAccessException.
         */
        private constructor()

        constructor(type: FileSectionType, index: Int, bytes: ByteArray, compressed: Boolean) {
            this.type = type
            this.index = index
            this.bytes = bytes
            this.compressed = compressed
        }
    }
}
