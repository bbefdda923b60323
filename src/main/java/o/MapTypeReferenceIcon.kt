/*
 * Supplies Jackson the full Map<String, Any> type for decoding JSON objects into maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReferenceIcon: TypeReference<Map<String, Any>>()
