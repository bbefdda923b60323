/*
 * Holds one content block: an id, a JSON theme, optional body and subtitle text, three optional
 * image URIs and optional actions. Equality, hashing and toString cover every one of these fields.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

/**
 * Passes an empty sequence as the second ContentNode argument, so this block supplies no entries
 * there.
 */
class TextBlock(
        private val id: String,
        private val theme: JsonNode,
        private val bodyText: String?,
        private val subtitleText: String?,
        private val titleImageUri: String?,
        private val leftImageUri: String?,
        private val rightImageUri: String?,
        private val actions: List<Action>?) : TextConfig.ContentNode(id, emptySequence(), theme) {
    override fun id(): String = id

    override fun theme(): JsonNode = theme

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBlock) return false

        // Fields are checked in order, and the first mismatch returns false. Two null values of
        // the same field count as equal.
        when {
            id() != other.id() -> return false
            theme() != other.theme() -> return false
            bodyText != other.bodyText -> return false
            subtitleText != other.subtitleText -> return false
            titleImageUri != other.titleImageUri -> return false
            leftImageUri != other.leftImageUri -> return false
            rightImageUri != other.rightImageUri -> return false
            // List equality compares elements pairwise in order, so it depends on how Action
            // defines equals.
            actions != other.actions -> return false
            else -> return true
        }
    }

    /**
     * Uses the same fields as equals, so equal blocks hash equally. A null field adds 0 before the
     * next multiply by 31. With all optional fields null, the result is 31^6 × (31 × idHash +
     * themeHash).
     */
    override fun hashCode(): Int {
        var result = id().hashCode()
        result = 31 * result + theme().hashCode()
        result = 31 * result + (bodyText?.hashCode() ?: 0)
        result = 31 * result + (subtitleText?.hashCode() ?: 0)
        result = 31 * result + (titleImageUri?.hashCode() ?: 0)
        result = 31 * result + (leftImageUri?.hashCode() ?: 0)
        result = 31 * result + (rightImageUri?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows id and theme through their accessors, the same values that equals and hashCode use.
     */
    override fun toString(): String {
        return "TextBlock(id=${id()}, theme=${theme()}, bodyText=$bodyText, subtitleText=$subtitleText, titleImageUri=$titleImageUri, leftImageUri=$leftImageUri, rightImageUri=$rightImageUri, actions=$actions)"
    }
}
