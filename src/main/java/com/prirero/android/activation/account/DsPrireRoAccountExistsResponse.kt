package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Whether an account exists for the e-mail that was asked about. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists") var exists: Boolean = false,
)
