/*
 * Jackson type token capturing List<Map<String, Any?>> through subclassing.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class NamingStrategyReadType : TypeReference<List<Map<String, Any?>>>()
