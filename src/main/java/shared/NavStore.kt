package shared

/**
 * The event's nav definitions ("navs" of its bootstrap data), by nav id; a screen that opens a nav by
 * id (the scanner's result sheet) reads the route from here.
 */
class NavStore {
    @Volatile
    var navDefinitions: Map<String, Map<String, Any>> = emptyMap()

    companion object {
        @JvmStatic
        val instance = NavStore()
    }
}
