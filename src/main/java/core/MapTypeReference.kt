/*
 * Carries the Map<String, Any?> type so Jackson can convert into string-keyed maps.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeReference : TypeReference<Map<String, Any?>>()
