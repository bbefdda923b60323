/*
 * Holds one footer entry of the feed, made of a required label, an optional image URL and an
 * optional action. Outside code can only use the secondary constructor, which picks the id.
 * Equality and hashing cover all four fields, id included.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Because the primary constructor is private, only this class can pass in an explicit id.
 */
internal class FooterBlockElement private constructor(
    val label: String,
    val imageUrl: String?,
    action: AppScriptInfo?,
    override val id: String
) : FeedItem(id, action) {

    // Each element gets a random id
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) : this(
        label = label,
        imageUrl = imageUrl,
        action = action,
        id = UUID.randomUUID().toString()
    )

    /**
     * Overrides FeedItem's action with the same value the primary constructor passes to FeedItem.
     */
    override val action: AppScriptInfo? = action

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FooterBlockElement) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (action != other.action) {
            return false
        }
        // The public constructor draws a new UUID each time, so two elements with equal label,
        // image and action still compare unequal.
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * Uses the same four fields as equals, so equal elements hash alike. A null image URL or
     * action adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (action?.hashCode() ?: 0)
        return result * 31 + id.hashCode()
    }

    override fun toString(): String =
        StringBuilder().append("FooterBlockElement(label=").append(label)
            .append(", imageUrl=").append(imageUrl).append(", action=")
            .append(action).append("").append(id).append(')').toString()
}
