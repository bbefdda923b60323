package common

import app.AnalyticsProperty

/** The app's analytics event ([o.AnalyticsEvent]) under the name common's and the analytics package's events give it. */
open class AnalyticsEvent @JvmOverloads constructor(
    name: String = "",
) : o.AnalyticsEvent(name) {

    /** Sets the property object that describes this event. */
    fun addProperty(property: AnalyticsProperty) {
        setProperty(property)
    }
}
