package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The server's strength score for a candidate password. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score") var score: Int = 0,
)
