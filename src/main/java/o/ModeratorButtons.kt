/*
 * Holds a script component's list of moderator buttons and swaps in a new list when an event
 * carries one. The event list is converted through Jackson into AppScriptButton objects, and each
 * is mapped field by field into a ModeratorButton. Any other event goes to the ScriptComponent
 * base handling. Instances built through the public constructor get a random UUID as their id.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton
import com.prirero.android.utils.ObjectMapperFactory
import feed.ModeratorButton
import java.util.UUID

data class ModeratorButtons private constructor(
    val buttons: List<ModeratorButton>,
    private val id: String
) : ScriptComponent(id) {
    /**
     * Subclassing TypeReference keeps the generic List<AppScriptButton> type at runtime, so
     * Jackson converts each element into that class instead of a map.
     */
    private class ButtonListTypeReference : TypeReference<List<AppScriptButton>>()

    constructor(buttons: List<ModeratorButton>) : this(buttons, UUID.randomUUID().toString())

    override fun componentId() = id

    override fun applyEvent(event: Any, dispatcher: String): ScriptComponent {
        return when (event) {
            is List<*> -> {
                val appScriptButtons = ObjectMapperFactory.getObjectMapper().convertValue(event, ButtonListTypeReference())
                // copy keeps the existing id and yields a new instance with only the buttons
                // replaced; iconUrl is carried over as imageUrl.
                this.copy(
                    appScriptButtons.map {
                        ModeratorButton(
                            label = it.label,
                            imageUrl = it.iconUrl,
                            isSelected = it.isSelected,
                            action = it.action
                        )
                    }
                )
            }
            else -> {
                super.applyEvent(event, dispatcher)
            }
        }
    }
}
