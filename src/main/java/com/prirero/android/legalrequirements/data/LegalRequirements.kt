/*
 * Jackson fills this class through its setter, so a body without the "legal_requirements" key
 * keeps the empty list.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The body of `legal/requirements/{brand}[/{code}]`. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirements {
    @JsonProperty("legal_requirements")
    var legalRequirements: List<LegalRequirement> = emptyList()
}
