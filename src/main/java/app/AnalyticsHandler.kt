package app

import o.AnalyticsEvent

/** Takes the analytics events handed to it ([AnalyticsEvent.accept]). */
fun interface AnalyticsHandler {
    fun handle(event: AnalyticsEvent)
}
