/*
 * Jackson type token for a list of string-keyed maps with nullable values.
 */
package data

import com.fasterxml.jackson.core.type.TypeReference

class CachedListType : TypeReference<List<Map<String, Any?>>>()
