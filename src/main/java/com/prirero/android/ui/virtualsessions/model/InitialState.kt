package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A live stream's state on opening (`…/live-stream/{id}/initial-state`). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @JsonProperty("questions") val questions: List<Question>? = null,
    @JsonProperty("poll") val poll: Poll? = null,
    @JsonProperty("viewers") val viewers: Interaction.Viewers? = null
)
