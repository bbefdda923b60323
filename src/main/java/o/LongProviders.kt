/*
 * Exposes three providers built with lazyProvider: the default token, the default parser, and
 * Jackson's shared MissingNode typed as JsonNode.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

object LongProviders {
    @JvmStatic
    val tokenProvider = lazyProvider { ParserDefaults.defaultToken }
    @JvmStatic
    val parserProvider = lazyProvider { ParserDefaults.defaultParser }
    @JvmStatic
    val missingNodeProvider = lazyProvider { MissingNode.getInstance() as JsonNode }
}
