/*
 * Supplies Jackson the Map<String, Any> type for converting event user objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class AnalyticParamsTypeReference: TypeReference<Map<String, Any>>() {
}
