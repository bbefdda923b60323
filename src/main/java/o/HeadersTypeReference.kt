/*
 * Carries the generic type Map<String, String> so Jackson can deserialize header maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class HeadersTypeReference : TypeReference<Map<String, String>>()
