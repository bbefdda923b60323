package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a password-reset request: ok when the reset mail was sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok") var ok: Boolean = false,
)
