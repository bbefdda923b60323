/*
 * Holds one image entry of the feed, made of an id, an optional action, an image config and a URL.
 * It gives value equality over all four fields.
 */
package o

import com.prirero.android.models.AppScriptInfo

/**
 * The caller supplies the id here, so two images built from identical values compare equal and
 * share a hash code.
 */
internal class ImageElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: ImageConfig,
    val url: String
) : FeedItem(id, action) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageElement) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (config != other.config) {
            return false
        }
        if (url != other.url) {
            return false
        }
        return true
    }

    /**
     * Combines the fields in the same order that equals checks them. A null action contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (action?.hashCode() ?: 0)
        result = result * 31 + config.hashCode()
        return result * 31 + url.hashCode()
    }

    override fun toString(): String =
        StringBuilder().append("ImageElement(id=").append(id).append(", action=").append(action)
            .append(", config=").append(config).append(", url=").append(url).append(')').toString()
}
