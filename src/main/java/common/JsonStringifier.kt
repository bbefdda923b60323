/*
 * Serializes values to JSON with Jackson through the one shared instance from mapper(). Its
 * ObjectMapper has default settings, and pretty output uses the default pretty printer.
 */
package common

import com.fasterxml.jackson.databind.ObjectMapper

/** Writes values back to JSON text, compact or indented. */
class JsonStringifier private constructor(private val objectMapper: ObjectMapper) {

    fun serialize(value: Any?, pretty: Boolean): String =
        if (pretty) objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(value)
        else objectMapper.writeValueAsString(value)

    companion object {
        private val instance = JsonStringifier(ObjectMapper())

        @JvmStatic
        fun mapper(): JsonStringifier = instance
    }
}
