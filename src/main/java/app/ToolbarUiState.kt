/*
 * Carries toolbar background and content colors as raw packed Long values plus the back button's
 * content description. Equality, hashing and toString rewrap each Long as a Compose Color through
 * toULong, so states match when both color values and the description match, and text output shows
 * readable colors.
 */
package app

import androidx.compose.ui.graphics.Color

class ToolbarUiState private constructor(
    internal val bgColor: Long,
    internal val contentColor: Long,
    val backContentDescription: String
) {

    // The trailing marker only tells this public constructor apart from the private one
    constructor(bgColor: Long, contentColor: Long, backContentDescription: String, marker: Byte) :
            this(bgColor, contentColor, backContentDescription)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToolbarUiState) {
            return false
        }
        // toULong keeps the same bits, so a negative Long maps to the Color with those bits.
        if (Color(bgColor.toULong()) != Color(other.bgColor.toULong())) {
            return false
        }
        if (Color(contentColor.toULong()) != Color(other.contentColor.toULong())) {
            return false
        }
        if (backContentDescription != other.backContentDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, so equal states hash alike.
        return ((Color(bgColor.toULong()).hashCode() * 31) + Color(contentColor.toULong()).hashCode()) * 31 + backContentDescription.hashCode()
    }

    override fun toString(): String {
        return "ToolbarUiState(bgColor=" + Color(bgColor.toULong()).toString() + ", contentColor=" + Color(contentColor.toULong()).toString() + ", backContentDescription=" + backContentDescription + ')'
    }
}
