package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/** A meeting block's content: its title, place, times (seconds), the viewer's answer and who is invited. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingContent : BlockContent() {
    @JsonProperty("title") var title: String? = null
    @JsonProperty("location") var location: String? = null
    @JsonProperty("status") var status: String? = null
    @JsonProperty("start_time") var startTime: Long = 0
    @JsonProperty("end_time") var endTime: Long = 0
    @JsonProperty("participants") var participants: List<MeetingParticipant> = emptyList()

    companion object {
        private const val serialVersionUID = 1L
    }
}
