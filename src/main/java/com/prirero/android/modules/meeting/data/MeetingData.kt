package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import java.io.Serializable

/** An existing meeting that the new-meeting screen shows: its id, the pids invited to it and its form fields. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData(
    @JsonProperty("_id") val meetingId: String = "",
    @JsonProperty("participants") val participants: List<String> = emptyList(),
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("location") val location: String? = null,
    /** In seconds, like a meeting block's start_time. */
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("duration") val duration: Duration? = null,
    @JsonProperty("notes") val notes: String? = null,
) : Serializable {
    /** The meeting's length as the duration rows give it ("duration"), read as a plain number. */
    data class Duration @JsonCreator(mode = JsonCreator.Mode.DELEGATING) constructor(@JsonValue val value: Int) : Serializable
}
