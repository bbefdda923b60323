package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * The body of `legal/documents/{brand}/cache-all`: `links` maps each document key to its HTML by
 * language, `pdfs` maps a language to its PDF's URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CachedLegalDocumentsContainer {
    @JsonProperty("links")
    lateinit var listOfLinks: JsonNode

    @JsonProperty("pdfs")
    var listOfPdf: JsonNode? = null
}
