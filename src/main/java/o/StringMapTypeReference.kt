/*
 * Carries the Map<String, String> type so Jackson can deserialize JSON objects into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeReference : TypeReference<Map<String, String>>()
