package app

import o.AnalyticsEvent

/** [inner] as [EventTracker] sends it on for a [NarrowedEvent]: its name and properties. */
class WrappedEvent(val inner: AnalyticsEvent) : AnalyticsEvent(inner.name) {
    init {
        properties = inner.properties
    }
}
