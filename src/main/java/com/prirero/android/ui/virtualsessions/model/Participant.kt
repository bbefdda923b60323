package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty

/** A participant of a live stream; participant is the shown name, null when anonymous. */
data class Participant(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("pid") val pid: String = "",
    @JsonProperty("participant") val participant: String? = null,
    @JsonProperty("subtitle") val subtitle: String? = null
)
