/*
 * Holds one tag's label, colours, selected flag and tap action under a generated id, and equals
 * and hashCode compare all six fields, the id included.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class TagItemConfig private constructor(
        private val id: String,
        private val tagLabel: String?,
        private val color: String?,
        private val selected: Boolean,
        private val action: AppScriptInfo?,
        private val textColor: JsonNode?
) {

    /**
     * Sets only a fresh random UUID as the id and leaves every other field null or false, so two
     * instances built this way do not compare equal.
     */
    constructor() : this(UUID.randomUUID().toString(), null, null, false, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagItemConfig) return false

        // The id is checked first, so items with different ids are unequal even when every other
        // field matches.
        if (id != other.id) return false
        if (tagLabel != other.tagLabel) return false
        if (color != other.color) return false
        if (selected != other.selected) return false
        if (action != other.action) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (tagLabel?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagItemConfig(id=$id, tagLabel=$tagLabel, color=$color, selected=$selected, action=$action, textColor=$textColor)"
    }


}
