package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

/** A third-party login's answer: the invitations, as any invitation answer, and the account's name. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TplInvitationResponse : InvitationResponse() {
    @JsonProperty("account_name")
    var accountName: String = ""
}
