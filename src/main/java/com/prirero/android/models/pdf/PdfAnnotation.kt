/*
 * Maps one PDF annotation to and from JSON with Jackson under snake_case keys, with defaults so
 * only page, type and timestamp must be given.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops rect, pos_x and pos_y from output while they are null, but empty text, the empty
 * quad list and the default color are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PdfAnnotation(
    @JsonProperty("page") val page: Int,
    @JsonProperty("quad_points") val quadPoints: List<QuadPoints> = emptyList(),
    @JsonProperty("type") val type: String,
    @JsonProperty("timestamp") val timeStamp: Long,
    @JsonProperty("highlighted_text") val highlightedText: String = "",
    @JsonProperty("rect") val highlightPdfRect: PdfRect? = null,
    @JsonProperty("pos_x") val notePosX: Float? = null,
    @JsonProperty("pos_y") val notePosY: Float? = null,
    @JsonProperty("contents") val contents: String = "",
    @JsonProperty("color") val color: String = "#ff0000"
) {
}
