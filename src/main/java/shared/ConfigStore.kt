package shared

import o.DependencyContainer

/** The open event's named configs (its config sections that are objects), by name. */
class ConfigStore private constructor() {

    @Suppress("UNCHECKED_CAST")
    fun getConfigs(): Map<String, Map<String, Any?>> {
        val client = DependencyContainer.apiClient
        if (!client.hasEvent()) return emptyMap()
        return client.event.eventConfig.filterValues { it is Map<*, *> } as Map<String, Map<String, Any?>>
    }

    companion object {
        private val instance = ConfigStore()

        @JvmStatic
        fun getInstance(): ConfigStore = instance
    }
}
