package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A person invited to a meeting, as the meeting block shows them (avatar or initials). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
    @JsonProperty("image_url") val imageUrl: String = "",
    @JsonProperty("name") val name: String = "",
    @JsonProperty("last_name") val lastName: String = "",
    @JsonProperty("full_name") val fullName: String = "",
) : Serializable
