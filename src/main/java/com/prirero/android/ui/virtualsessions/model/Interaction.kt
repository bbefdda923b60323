package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Who is watching a live stream (start-watching reply and the interactions signal). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    @JsonProperty("viewers") val viewers: Viewers? = null,
    /** The live stream's reactions so far (the clap button's count). */
    @JsonProperty("reactions") val reactions: Reactions? = null
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Viewers(
        @JsonProperty("length") val length: Int? = null,
        @JsonProperty("count") val count: Int? = null,
        @JsonProperty("participants") val participants: List<Participant>? = null
    )
}
