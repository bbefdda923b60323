/*
 * Subclassing TypeReference lets Jackson see the erased list-of-maps type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class SourceReadTypeReference : TypeReference<List<out Map<String, Any?>>>()
