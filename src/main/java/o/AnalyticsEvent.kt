package o

import app.AnalyticsHandler
import app.AnalyticsProperty
import app.BaseEvent

/**
 * An analytics event of the activation screens: the first commit's [BaseEvent] (its name, under
 * "name", and the one property object that describes it, none until set), with the setter forms
 * that its events call.
 */
open class AnalyticsEvent(name: String) : BaseEvent(name, null) {

    /** The same property object, under the name that the legal events give it. */
    var payload: AnalyticsProperty?
        get() = properties
        set(value) {
            properties = value
        }

    fun setProperty(property: AnalyticsProperty) {
        properties = property
    }

    /** Hands this event to [handler]. */
    open fun accept(handler: AnalyticsHandler) {
        handler.handle(this)
    }
}
