/*
 * Jackson type token used so JSON can be read into a Map of String to Any.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
