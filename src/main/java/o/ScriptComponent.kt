package o

/**
 * A component that an app script drives: it is known by its id, and each event that a script
 * dispatches to it gives the component's next state.
 */
abstract class ScriptComponent(private val id: String) {
    open fun componentId(): String = id

    /** An event that a component doesn't handle leaves it as it is. */
    open fun applyEvent(event: Any, dispatcher: String): ScriptComponent = this
}
