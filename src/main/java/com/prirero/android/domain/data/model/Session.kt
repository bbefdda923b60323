package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty

/** The event's session document on its node: where it belongs, its description and languages. */
class Session {
    var parentEvent: String = ""
    var categoryId: String = ""
    var description: Map<String, Any> = emptyMap()
    var eventTimeZonePersistent: String? = null
    var languages: List<String> = emptyList()

    @JsonProperty("test_event")
    private var testEvent: Boolean = false

    fun isTestEvent(): Boolean = testEvent
}
