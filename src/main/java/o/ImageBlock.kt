/*
 * Holds an image block's id, theme, image URL, content description, title and actions, handing the
 * id and theme to the ContentNode superclass along with an empty sequence. Private copies of all
 * six constructor arguments are set in the init block, and id(), theme(), equals, hashCode and
 * toString all read those copies.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import app.TextConfig
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

class ImageBlock(
    id: String,
    theme: JsonNode,
    imageUrl: String?,
    contentDescription: String?,
    title: String?,
    actions: List<Action>?
) : TextConfig.ContentNode(
    id,
    emptySequence(),
    theme
) {

    override fun id(): String {
        return id
    }

    /**
     * @return [JsonNode] Theme
     */
    override fun theme(): JsonNode {
        return theme
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBlock) return false
        // Comparison goes field by field in the same order hashCode combines them, so equal blocks
        // always produce equal hashes.
        if (this.id() != other.id()) return false
        if (this.theme() != other.theme()) return false
        if (imageUrl != other.imageUrl) return false
        if (contentDescription != other.contentDescription) return false
        if (title != other.title) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with a null field adding 0;
        // for example with only id and theme set, the result is id.hashCode() * 31^5 +
        // theme.hashCode() * 31^4.
        var result = this.id().hashCode()
        result = 31 * result + this.theme().hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageBlock(id=" +
                this.id() + ", theme=" +
                this.theme() +
                ", imageUrl=" + imageUrl +
                ", contentDescription=" + contentDescription +
                ", title=" + title +
                ", actions=" + actions +
                ')'
    }

    private val id: String
    private val theme: JsonNode
    private val imageUrl: String?
    private val contentDescription: String?
    private val title: String?
    private val actions: List<Action>?

    init {
        this.id = id
        this.theme = theme
        this.imageUrl = imageUrl
        this.contentDescription = contentDescription
        this.title = title
        this.actions = actions
    }
}
