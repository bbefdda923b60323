package app

import com.fasterxml.jackson.databind.JsonNode

/** A block of the home feed: its id and its theme (the items it holds come with each kind). */
abstract class Block(open val id: String, data: Sequence<Any>, open val theme: JsonNode)
