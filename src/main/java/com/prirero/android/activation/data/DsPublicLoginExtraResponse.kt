package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The account server's answer to a public login or a token revocation: ok, and for a login the
 * account URL and the invitations that it opened.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsPublicLoginExtraResponse(
    @JsonProperty("ok") var ok: Boolean = false,
    @JsonProperty("url") var url: String? = null,
    @JsonProperty("invitations") var invitations: List<Map<String, Any?>> = emptyList(),
)
