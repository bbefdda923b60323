package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User

/** Room's type converters of the events table: lists, maps and the user are kept as JSON text. */
object EventConverters {

    @JvmStatic
    fun toStringList(text: String?): List<String> =
        if (text.isNullOrEmpty()) listOf() else ApiClient.objectMapper().readValue(text, object : TypeReference<List<String>>() {})

    @JvmStatic
    fun toMap(text: String?): Map<String, Any> =
        if (text.isNullOrEmpty()) mapOf() else ApiClient.objectMapper().readValue(text, object : TypeReference<Map<String, Any>>() {})

    @JvmStatic
    fun toUser(text: String?): User =
        if (text.isNullOrEmpty()) User() else ApiClient.objectMapper().readValue(text, User::class.java)

    /** The JSON text a list, map or user is stored as. */
    @JvmStatic
    fun toJson(value: Any): String = ApiClient.objectMapper().writeValueAsString(value)
}
