package com.prirero.android.models.pdf

/**
 * The annotation kinds synced with the server, under the names the server stores in "type".
 */
enum class PdfAnnotationType(val stringValue: String) {
    TEXT("text"),
    HIGHLIGHT("highlight")
}
