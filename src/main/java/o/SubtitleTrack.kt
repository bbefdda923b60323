/*
 * Immutable record of one subtitle track: group hash, label, language, selection.
 */
package o

data class SubtitleTrack(
    @JvmField val trackGroupHash: Int,
    @JvmField val label: String?,
    @JvmField val lang: String?,
    @JvmField val selected: Boolean,
)
