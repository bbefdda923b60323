package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a password change with a reset token: ok when the new password was stored. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsAccountLoginRecoveryResponse(
    @JsonProperty("ok") var ok: Boolean = false,
)
