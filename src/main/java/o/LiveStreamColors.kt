package o

/**
 * LiveStreamColorsContent reads background[0], so background needs at least one entry.
 */
data class LiveStreamColors(val content: List<ColorFactory>, val background: List<ColorFactory>, val extras: List<ColorFactory>, val primary: ColorFactory, val onPrimary: ColorFactory)
