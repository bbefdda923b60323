package app

import o.AnalyticsEvent

/** An event that stands for another one, [inner], which is what [EventTracker] sends on. */
open class NarrowedEvent(name: String, val inner: AnalyticsEvent) : AnalyticsEvent(name)
