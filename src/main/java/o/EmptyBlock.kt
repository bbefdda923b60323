/*
 * A feed block that carries no items of its own, passing an empty sequence to FeedBlock, plus an
 * optional image URL, title and action. Equality, hashing and text form are built from all five
 * constructor values, so two separate instances with the same values behave as one in sets and
 * maps.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

class EmptyBlock(
    private val id: String,
    private val theme: com.fasterxml.jackson.databind.JsonNode,
    private val imageUrl: String?,
    private val title: String?,
    private val action: AppScriptInfo?
) : FeedBlock(id, emptySequence<Any>(), theme) {
    fun id(): String {
        return this.id
    }

    fun theme(): com.fasterxml.jackson.databind.JsonNode {
        return this.theme
    }

    fun getImageUrl(): String? {
        return this.imageUrl
    }

    fun getTitle(): String? {
        return this.title
    }

    fun getAction(): AppScriptInfo? {
        return this.action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyBlock) return false

        // Fields are compared in the same order hashCode folds them in; nullable fields use ==, so
        // two nulls match.
        if (this.id() != other.id()) return false
        if (this.theme() != other.theme()) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.title != other.title) return false
        return this.action == other.action
    }

    /**
     * Each step multiplies by 31 before adding the next field, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id().hashCode()
        result = 31 * result + theme().hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyBlock(id=${id()}, theme=${theme()}, imageUrl=$imageUrl, title=$title, action=$action)"
    }
}
