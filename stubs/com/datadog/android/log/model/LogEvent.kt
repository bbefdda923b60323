/*
 * Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): one log
 * record, with the members that o/LogEventSerializer uses, turned into JSON with Gson.
 */
package com.datadog.android.log.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class LogEvent(
    val status: Status,
    val message: String,
    val date: String,
    val usr: Usr? = null,
    val ddtags: String = "",
    val additionalProperties: Map<String, Any?> = emptyMap()
) {
    enum class Status { CRITICAL, ERROR, WARN, INFO, DEBUG, TRACE, EMERGENCY }

    data class Usr(
        val id: String? = null,
        val name: String? = null,
        val email: String? = null,
        val additionalProperties: Map<String, Any?> = emptyMap()
    )

    fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("status", status.name.lowercase())
        json.addProperty("message", message)
        json.addProperty("date", date)
        usr?.let { user ->
            val userJson = GSON.toJsonTree(user.additionalProperties).asJsonObject
            userJson.addProperty("id", user.id)
            userJson.addProperty("name", user.name)
            userJson.addProperty("email", user.email)
            json.add("usr", userJson)
        }
        json.addProperty("ddtags", ddtags)
        /**
         * An extra property named like a field, such as "status", overwrites that field here,
         * whereas the SDK's model skips such reserved keys.
         */
        additionalProperties.forEach { (key, value) -> json.add(key, GSON.toJsonTree(value)) }
        return json
    }

    private companion object {
        val GSON = Gson()
    }
}
