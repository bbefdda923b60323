/*
 * Immutable pairing of a section header with its diagnostics rows.
 */
package o

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>)
