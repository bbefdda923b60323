/*
 * A second Jackson type token capturing the same list-of-maps type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class NamingStrategyWriteType : TypeReference<List<Map<String, Any?>>>()
