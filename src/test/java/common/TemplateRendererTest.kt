package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** Templates read maps, lists and a model's getters through the app's ReflectiveAccessor. */
class TemplateRendererTest {

    @Test
    fun rendersValuesSectionsAndGettersMissingOnesEmpty() {
        val event = ObjectMapperFactory.getObjectMapper()
            .readValue("{eid: 'e1', pid: 'p2', description: {title: 'Expo'}}", PrireRoEvent::class.java)
        val context = mapOf("event" to event, "tags" to listOf("a", "b"), "empty" to "")
        assertEquals(
            "e1-p2 Expo [a][b] none",
            TemplateRenderer.render(
                "{{event.appEIDPID}} {{event.eventDescription.title}}{{missing}} {{#tags}}[{{.}}]{{/tags}} {{^empty}}none{{/empty}}",
                context,
            ),
        )
        assertEquals(mapOf("q" to "Expo", "n" to 1), TemplateRenderer.renderMap(mapOf("q" to "{{title}}", "n" to 1), event.eventDescription))
    }
}
