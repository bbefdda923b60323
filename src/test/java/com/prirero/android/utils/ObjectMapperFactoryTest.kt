/*
 * Checks that the mapper from ObjectMapperFactory reads lenient JSON with snake_case names into
 * PrireRoEvent and skips fields the model lacks.
 */
package com.prirero.android.utils

import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's shared mapper reads the backend's lenient, snake_case JSON into its models. */
class ObjectMapperFactoryTest {

    @Test
    fun parsesAnActivatedEvent() {
        // The field names are unquoted and the strings single-quoted, so this parses only because
        // the shared mapper accepts both.
        val json = """{eid: 'e1', pid: 'p2', auth_key: 'k', node_url: 'http://127.0.0.1:9',
            // comments and fields the model lacks are skipped
            description: {title: 'Expo'}, unknown_field: 1}"""
        val event = ObjectMapperFactory.getObjectMapper().readValue(json, PrireRoEvent::class.java)
        // appEIDPID joins eid and pid with a hyphen: e1 and p2 give e1-p2.
        assertEquals("e1-p2", event.appEIDPID)
        assertEquals("k", event.authKey)
        assertEquals("http://127.0.0.1:9", event.nodeUrl)
        assertEquals("Expo", event.eventDescription["title"])
    }
}
