package blocks

/**
 * One element of a card block, as the card's "elements" list gives it: its [type] ("text",
 * "image", ...) with the text or the image URL of its config.
 */
data class BlockItem(val type: String, val text: String?, val imageUrl: String?)
