package o

import app.AnalyticsHandler
import com.fasterxml.jackson.annotation.JsonProperty

/** An analytics event of the activation screens: its name and the one property object that describes it. */
open class AnalyticsEvent(
    @JsonProperty("name")
    val name: String,
) {
    @JsonProperty("properties")
    var properties: Any? = null

    /** The same property object, under the name that the legal events give it. */
    var payload: Any?
        get() = properties
        set(value) {
            properties = value
        }

    fun setProperty(property: Any) {
        properties = property
    }

    /** Hands this event to [handler]. */
    open fun accept(handler: AnalyticsHandler) {
        handler.handle(this)
    }
}
