package app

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
        if (!ColorFactory.sameColor(bgColor, other.bgColor)) {
            return false
        }
        if (!ColorFactory.sameColor(contentColor, other.contentColor)) {
            return false
        }
        if (backContentDescription != other.backContentDescription) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return ((ColorFactory.colorHash(bgColor) * 31) + ColorFactory.colorHash(contentColor)) * 31 + backContentDescription.hashCode()
    }

    override fun toString(): String {
        return "ToolbarUiState(bgColor=" + ColorFactory.colorText(bgColor) + ", contentColor=" + ColorFactory.colorText(contentColor) + ", backContentDescription=" + backContentDescription + ')'
    }
}
