package common

import com.fasterxml.jackson.annotation.JsonProperty

/** An analytics event: its name and the properties that describe it. */
open class AnalyticsEvent @JvmOverloads constructor(
    @JsonProperty("name")
    val name: String = "",
) {
    @JsonProperty("properties")
    val properties: MutableList<Any> = ArrayList()

    fun addProperty(property: Any) {
        properties.add(property)
    }
}
