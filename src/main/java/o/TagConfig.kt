/*
 * Holds a tag group's optional title, its tag items and whether tags can be selected, on top of a
 * BaseConfig with default options, and equality and hashing use just these three fields.
 */
package o

class TagConfig private constructor(
        val title: String?,
        val tagElements: List<TagItemConfig>?,
        val selectable: Boolean
) : BaseConfig(ConfigOptions()) {

    /**
     * The only public way to build one, giving no title, no items and not selectable.
     */
    constructor() : this(null, null, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagConfig) return false

        if (title != other.title) return false
        if (tagElements != other.tagElements) return false
        if (selectable != other.selectable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (tagElements?.hashCode() ?: 0)
        result = 31 * result + (if (selectable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TagConfig(title=$title, tagElements=$tagElements, selectable=$selectable)"
    }

}
