package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The poll shown in a live stream: its current execution and the user's own answer id. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    @JsonProperty("user_answer") val userAnswer: String? = null
)
