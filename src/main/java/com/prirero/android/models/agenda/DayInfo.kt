package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One day of the agenda's calendar, as the day picker shows it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DayInfo {
    /** The day of the month. */
    @JsonProperty("date")
    var date: Int = 0

    @JsonProperty("day_of_week")
    var dayOfWeek: String? = null

    /** A disabled day is shown faded and can't be picked. */
    @JsonProperty("enabled")
    var isEnabled: Boolean = true

    @JsonProperty("accessibility_text")
    var accessibilityText: String? = null
}
