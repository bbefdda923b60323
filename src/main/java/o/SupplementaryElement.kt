/*
 * Holds one supplementary entry of the feed, made of optional text, an optional icon URL, an
 * optional action and an id. Outside code can only reach the secondary constructor, which draws a
 * random UUID. Each new element is therefore unequal to every other under equals, even when its
 * text, icon and action match.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Text and icon URL may both be null. Equality and hashing handle null by comparing with != and
 * hashing null as 0.
 */
internal class SupplementaryElement private constructor(
    val supplementaryText: String?,
    val supplementaryIconUrl: String?,
    action: AppScriptInfo?,
    override val id: String

) : FeedItem(id, action) {

    // Each element gets a random id
    constructor(supplementaryText: String?, supplementaryIconUrl: String?, action: AppScriptInfo?) : this(
        supplementaryText = supplementaryText,
        supplementaryIconUrl = supplementaryIconUrl,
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
        if (other !is SupplementaryElement) {
            return false
        }
        if (supplementaryText != other.supplementaryText) {
            return false
        }
        if (supplementaryIconUrl != other.supplementaryIconUrl) {
            return false
        }
        if (action != other.action) {
            return false
        }
        // The id check is what keeps separately built elements with matching content apart.
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * When text, icon and action are all null, each step yields 0, so the result is just
     * id.hashCode().
     */
    override fun hashCode(): Int {
        var result = supplementaryText?.hashCode() ?: 0
        result = result * 31 + (supplementaryIconUrl?.hashCode() ?: 0)
        result = result * 31 + (action?.hashCode() ?: 0)
        return result * 31 + id.hashCode()
    }

    override fun toString(): String =
        StringBuilder().append("Supplementary(supplementaryText=").append(supplementaryText)
            .append(", supplementaryIconUrl=").append(supplementaryIconUrl).append(", action=")
            .append(action).append("").append(id).append(')').toString()
}
