/*
 * Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the network
 * state attached to events, with its JSON form (Gson), as o/RequestEventMapper and
 * o/NetworkInfoDeserializer use it.
 */
package com.datadog.android.core.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

data class NetworkInfo(
    val connectivity: Connectivity = Connectivity.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null
) {
    /**
     * The SDK's Connectivity enum has more values, such as NETWORK_WIFI, but this stub has only
     * this one, so fromJson rejects any other connectivity name with a JsonParseException.
     */
    enum class Connectivity { NETWORK_NOT_CONNECTED }

    fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("connectivity", connectivity.name)
        json.addProperty("carrier_name", carrierName)
        json.addProperty("carrier_id", carrierId)
        json.addProperty("up_kbps", upKbps)
        json.addProperty("down_kbps", downKbps)
        json.addProperty("strength", strength)
        return json
    }

    companion object {
        /** Throws JsonParseException or IllegalStateException when the text is no NetworkInfo. */
        @JvmStatic
        fun fromJson(serializedObject: String): NetworkInfo {
            val json = JsonParser.parseString(serializedObject).asJsonObject
            fun field(name: String) = json.get(name)?.takeUnless { it.isJsonNull }
            val connectivity = field("connectivity")?.asString
                ?: throw JsonParseException("connectivity missing")
            return NetworkInfo(
                Connectivity.values().firstOrNull { it.name == connectivity }
                    ?: throw JsonParseException("unknown connectivity $connectivity"),
                field("carrier_name")?.asString,
                field("carrier_id")?.asLong,
                field("up_kbps")?.asLong,
                field("down_kbps")?.asLong,
                field("strength")?.asLong
            )
        }
    }
}
