/*
 * Type token letting Jackson decode JSON arrays into lists of maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeB: TypeReference<List<Map<String, Any>>>()
