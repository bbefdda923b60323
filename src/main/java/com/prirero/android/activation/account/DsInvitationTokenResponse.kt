package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The account server's answer to a sign-in or an invitation-token check: the token that stands for the account's invitations, or the server's error text. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsInvitationTokenResponse(
    @JsonProperty("token") var token: String = "",
    @JsonProperty("error") var error: String? = null,
)
