package o

import com.prirero.android.domain.data.model.User

/** Room's type converters of the events table: lists, maps and the user are kept as JSON text, read by [JsonCodec]. */
object EventConverters {

    @JvmStatic
    fun toStringList(text: String?): List<String> =
        if (text.isNullOrEmpty()) listOf() else JsonCodec.readStringList(text)

    @JvmStatic
    fun toMap(text: String?): Map<String, Any> =
        if (text.isNullOrEmpty()) mapOf() else JsonCodec.readMap(text)

    @JvmStatic
    fun toUser(text: String?): User =
        if (text.isNullOrEmpty()) User() else JsonCodec.readUser(text)

    /** The JSON text a list, map or user is stored as. */
    @JvmStatic
    fun toJson(value: Any): String = ApiClient.objectMapper().writeValueAsString(value)
}
