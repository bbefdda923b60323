/*
 * Type token for decoding a JSON array into a list of strings.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListType: TypeReference<List<String>>()
