package shared

import o.AnalyticsEvent

/** The remote filters screen's event, sent when it closes with done or clear all: whether the list's filters changed. */
class FilterEvent(changed: Boolean) : AnalyticsEvent("remote-filters-apply") {
    init {
        setProperty(mapOf("has_been_applied" to changed))
    }
}
