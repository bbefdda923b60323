/*
 * Subclasses Jackson's TypeReference so that the full generic type Map<String, Any> is kept for
 * value conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MessageTypeReference : TypeReference<Map<String, Any>>(){

}
