/*
 * Jackson type token for a list of string-keyed maps, used for participant search results.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantsTypeReference : TypeReference<List<Map<String, Any>>>()
