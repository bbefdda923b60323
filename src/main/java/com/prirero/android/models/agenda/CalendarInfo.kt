package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The agenda's calendar data source: its days, each with its sessions. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo {
    @JsonProperty("days")
    var days: List<DayInfo>? = null
}
