package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One legal document the user has to accept (a policy checkbox): its id, the label and the link of
 * the document. Whether the user accepted it is kept on the device only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirement : Serializable {
    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("link_label")
    var linkLabel: String? = null

    @JsonProperty("link")
    var link: String? = null

    @JsonIgnore
    var isAccepted: Boolean = false
}
