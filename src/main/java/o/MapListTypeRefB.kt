/*
 * Captures the List<Map<String, Any>> type argument so Jackson can decode into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefB : TypeReference<List<Map<String, Any>>>()
