package com.prirero.android.models

import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The event list's invitation categories: names given as text or as an object, ordered by "order". */
class InvitationResponseTest {

    @Test
    fun categoryNamesAndOrder() {
        val response = ObjectMapper().readValue(
            """{"account": "a@example.org", "categories": [
                {"id": "c2", "order": 2, "name": "Past"},
                {"id": "c1", "order": 1, "name": {"en": "Upcoming"}},
                {"id": "c3", "order": 3, "name": 7}]}""",
            InvitationResponse::class.java,
        )

        val sorted = response.categories.sorted()
        assertEquals(listOf("c1", "c2", "c3"), sorted.map { it.id })
        // An object name is kept as its JSON text; a name of any other type reads as "".
        assertEquals(listOf("{\"en\":\"Upcoming\"}", "Past", ""), sorted.map { it.getName() })
    }
}
