/*
 * Names the Jackson type list of string-keyed maps, capturing the generic type through a subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ListMapTypeReference : TypeReference<List<Map<String, Any?>>>()
