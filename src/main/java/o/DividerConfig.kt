/*
 * Holds a divider's margin, color and thickness, with equality, hash and text form all built from
 * these three fields.
 */
package o

class DividerConfig protected constructor() : Divider() {
    override lateinit var margin: Margin
    lateinit var color: String
    var thickness = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DividerConfig) {
            return false
        }
        if (margin != other.margin) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return thickness == other.thickness
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, so margin and color must be set before
        // hashing.
        return (margin.hashCode() * 31 + color.hashCode()) * 31 + thickness
    }

    override fun toString(): String {
        return "DividerConfig(margin=$margin, color=$color, thickness=$thickness)"
    }
}
