/*
 * Parses JSON text into a map, a string list or a User, using the shared mapper from
 * ApiClient.objectMapper().
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User

/**
 * JSON codec for converting JSON strings to various data types.
 */
object JsonCodec {

    @JvmStatic
    fun readMap(json: String): Map<String, Any> {
        // The anonymous TypeReference subclass keeps the full generic type available to Jackson at
        // runtime.
        val typeRef = object : TypeReference<Map<String, Any>>() {}
        return ApiClient.objectMapper().readValue(json, typeRef)
    }

    @JvmStatic
    fun readStringList(json: String): List<String> {
        val typeRef = object : TypeReference<List<String>>() {}
        return ApiClient.objectMapper().readValue(json, typeRef)
    }

    @JvmStatic
    fun readUser(json: String): User =
            ApiClient.objectMapper().readValue(json, object : TypeReference<User>() {})
}
