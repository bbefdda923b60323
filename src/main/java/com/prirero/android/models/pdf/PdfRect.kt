package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A highlight's bounds in PDF page coordinates (y grows upwards). The arguments run bottom, top,
 * left, right.
 */
data class PdfRect(
    @JsonProperty("lower_left_y") val lowerLeftY: Float,
    @JsonProperty("upper_right_y") val upperRightY: Float,
    @JsonProperty("lower_left_x") val lowerLeftX: Float,
    @JsonProperty("upper_right_x") val upperRightX: Float
)
