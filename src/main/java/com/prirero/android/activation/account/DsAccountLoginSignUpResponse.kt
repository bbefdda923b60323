package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to an account sign-up: ok when the account was created. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsAccountLoginSignUpResponse(
    @JsonProperty("ok") var ok: Boolean = false,
)
