/*
 * Builds a navigation analytics event whose single nav property carries the value
 * open_source_info.
 */
package common

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceInfoEvent : AnalyticsEvent("nav_evt") {
    init {
        val navProperty = NavProperty()
        navProperty.value = "open_source_info"
        this.addProperty(navProperty)
    }
}
