/*
 * Keeps the generic list-of-maps type available to Jackson at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantSearchTypeReference : TypeReference<List<out Map<String, Any?>>>()
