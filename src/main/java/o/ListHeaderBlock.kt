/*
 * Represents a list header with an optional title, subtitle and action, plus an id and theme that
 * it also passes to ContentBlock along with an empty sequence. Equality, hashing and the string
 * form all cover the same five values, so two headers are equal only when every one of them
 * matches.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

class ListHeaderBlock(
    private val id: String,
    private val theme: JsonNode,
    val title: String?,
    val subtitle: String?,
    val action: AppScriptInfo?
): ContentBlock(id, emptySequence(), theme) {
    override fun getId(): String {
        return id
    }

    override fun getTheme(): JsonNode {
        return theme
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListHeaderBlock) return false
        val other: ListHeaderBlock = other
        if (this.getId() != other.getId()) {
            return false
        }
        // Jackson compares JsonNode trees by content, so two separately parsed but identical
        // themes are equal.
        if (this.getTheme() != other.getTheme()) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.subtitle != other.subtitle) {
            return false
        }
        if (this.action != other.action) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = this.getId().hashCode()
        result = 31 * result + this.getTheme().hashCode()
        // A null title, subtitle or action adds zero, which keeps the hash consistent with equals.
        result = 31 * result + (this.title?.hashCode() ?: 0)
        result = 31 * result + (this.subtitle?.hashCode() ?: 0)
        result = 31 * result + (this.action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListHeaderBlock(id=${this.getId()}, theme=${this.getTheme()}, title=${this.title}, subtitle=${this.subtitle}, action=${this.action})"
    }
}
