package ui

/** A view's four paddings in pixels, as they stood before window insets were applied. */
data class Paddings(val left: Int, val top: Int, val right: Int, val bottom: Int)
