/*
 * Jackson type token that keeps Map<String, Any?> available at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeRefA : TypeReference<Map<String, Any?>>()
