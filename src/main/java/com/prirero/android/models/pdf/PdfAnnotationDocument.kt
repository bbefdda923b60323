package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A document's annotations as the server keeps them: its id and the synced notes and highlights.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationDocument(
    @JsonProperty("_id") val id: String? = null,
    @JsonProperty("annotations") val annotations: List<PdfAnnotation> = emptyList()
)
