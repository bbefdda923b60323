/*
 * Holds text styling for a layout element and passes its margin to the LayoutConfig parent. It
 * also nests a base type for content nodes whose mutators do nothing by default.
 */
package app

import o.Margin
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode
import kotlin.sequences.Sequence

data class TextConfig(
    override val margin: Margin,
    val size: Int,
    val color: String,
    private val style: String,
    val alignment: String?,
    val maxNumOfLines: Int
) : LayoutConfig(margin) {
    /**
     * theme defaults to Jackson's MissingNode, so an omitted theme is an absent node rather than
     * null.
     */
    abstract class ContentNode(
            private val id: String,
            private val data: Sequence<ContentItem>,
            private val theme: JsonNode = MissingNode.getInstance(),
            ) {
        open fun id() = id
        open fun data() = data
        open fun theme() = theme

        // No-ops by default; each returns this so calls can be chained.
        open fun put(name: String, value: Any) = this
        open fun add(value: String) = this
        open fun add(name: String, value: Any) = this

        /**
         * Ignores all four arguments, including the object mapper, and returns this unchanged.
         */
        open fun write(
            name: String,
            value: Any?,
            error: Any?,
            objectMapper: ObjectMapper
        ) = this
    }
}
