/*
 * Jackson type token for a list of maps with string keys and nullable values.
 */
package data

import com.fasterxml.jackson.core.type.TypeReference

class ResponseListType : TypeReference<List<Map<String, Any?>>>()
