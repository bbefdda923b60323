package com.prirero.android.models

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.RenderValues
import org.junit.Assert.assertEquals
import org.junit.Test

/** A recipient's templates see its own values and those of the event made current. */
class RecipientTest {

    @Test
    fun rendersRowValuesAndTheCurrentEvent() {
        RenderValues.setEvent(PrireRoEvent(eid = "e1", pid = "p1", actCode = "ABC 12"))
        val recipient = Recipient(
            mapOf("pid" to "p7", "fname" to "Ada", "lname" to "Lovelace", "vip" to false),
            mapOf(
                "pid" to "{{pid}}@{{event.eid}}",
                "name" to "{{#vip}}VIP {{/vip}}{{fname}} {{lname}}",
                "token" to "{{event.shortCode}}",
                "sender" to "{{^vip}}guest of {{/vip}}{{event.missing}}{{nothing}}"
            )
        )

        assertEquals("p7@e1", recipient.id)
        assertEquals("Ada Lovelace", recipient.name)
        assertEquals("ABC12", recipient.token)
        // Missing values render as nothing; an inverted section shows for a false value.
        assertEquals("guest of ", recipient.senderName)
    }
}
