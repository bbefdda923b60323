/*
 * Analytics event whose payload carries the given exchange id as its name.
 */
package o

class LegalRequirementEvent(exchangeId: String) : AnalyticsEvent("legal_requirement_evt") {
	init {
		payload = LegalRequirementPayload().apply {
			name = exchangeId
		}
	}
}
