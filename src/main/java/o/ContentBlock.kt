package o

import com.fasterxml.jackson.databind.JsonNode

/** A block of a content list: its id and its theme (the items it holds come with each kind). */
abstract class ContentBlock(private val id: String, data: Sequence<Any>, private val theme: JsonNode) {
    open fun getId(): String = id

    open fun getTheme(): JsonNode = theme
}
