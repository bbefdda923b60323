package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The server's answer to a posted annotation document: whether it was created or updated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationAnswer(
    @JsonProperty("document_status") val documentStatus: String? = null,
    @JsonProperty("document_id") val documentId: String? = null
)
