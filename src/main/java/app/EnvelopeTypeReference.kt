/*
 * Jackson type token for reading a websocket message as a string-keyed map.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class EnvelopeTypeReference : TypeReference<Map<String, Any>>()
