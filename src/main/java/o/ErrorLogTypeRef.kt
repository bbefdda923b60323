/*
 * Jackson type reference targeting Any, for conversions without a specific result type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ErrorLogTypeRef : TypeReference<Any>()
