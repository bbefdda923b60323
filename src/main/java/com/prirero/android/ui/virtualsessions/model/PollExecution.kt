package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One run of a poll in a live stream (`…/live-stream/{id}/poll/{pollId}`); results map an answer id
 * to its vote count and stay null until the results are released.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("question") val question: String? = null,
    @JsonProperty("answers") val answers: List<PollAnswer> = emptyList(),
    @JsonProperty("closed") val closed: Boolean = false,
    @JsonProperty("results_released") val resultsReleased: Boolean = false,
    @JsonProperty("results") val results: Map<String, Int>? = null
)
