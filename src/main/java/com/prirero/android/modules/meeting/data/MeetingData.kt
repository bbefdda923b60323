package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** An existing meeting that the new-meeting screen edits: its id and the pids invited to it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData(
    @JsonProperty("_id") val meetingId: String? = null,
    @JsonProperty("participants") val participants: List<String> = emptyList(),
) : Serializable
