/*
 * Holds a feed card's id, item sequence, JSON theme and optional script action, passing the first
 * three to FeedBlock. Equality, hashing and text form use all four fields.
 */
package blocks

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import o.FeedBlock

class CardBlock(private val id: String, private val data: Sequence<BlockItem>, private val theme: JsonNode, private val action: AppScriptInfo?) : FeedBlock(id, data, theme) {

    override fun getId(): String {
        return this.id
    }

    override fun getData(): Sequence<BlockItem> {
        return this.data
    }

    override fun getTheme(): JsonNode {
        return this.theme
    }

    /**
     * The action is kept only in this class and is not passed to FeedBlock.
     */
    fun getAction(): AppScriptInfo? {
        return this.action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardBlock) {
            return false
        }
        if (getId() != other.getId()) {
            return false
        }
        if (getData() != other.getData()) {
            return false
        }
        // Reached only after id and data match; the action then decides, and two null actions
        // count as equal.
        if (getTheme() == other.getTheme()) {
            return this.action == other.action
        }
        return false
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, and a null action adds 0.
        return ((getId().hashCode() * 31 + getData().hashCode()) * 31 + getTheme().hashCode()) * 31 + (this.action?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CardBlock(id=" + getId() + ", data=" + getData() + ", theme=" + getTheme() + ", action=" + this.action + ")"
    }
}
