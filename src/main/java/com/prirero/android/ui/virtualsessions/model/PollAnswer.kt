package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty

/** One answer option of a poll; the vote posts its id (`{answerId}`). */
data class PollAnswer(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("text") val text: String? = null
)
