package com.prirero.android.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * The values a template is rendered against: the app-wide values (current event, user, IP
 * address) overlaid with the values of one document or row.
 */
open class RenderValues @JvmOverloads constructor(values: Map<String, Any?>? = null) :
    HashMap<String, Any?>() {

    init {
        putAll(renderValueMap)
        if (values != null) putAll(values)
    }

    companion object {
        private const val serialVersionUID = 1L

        /** App-wide values that every new RenderValues starts with. */
        @JvmStatic
        val renderValueMap: MutableMap<String, Any> = ConcurrentHashMap()

        fun put(key: String, value: Any?) {
            if (value == null) renderValueMap.remove(key) else renderValueMap[key] = value
        }

        @JvmStatic
        fun setEvent(event: Any?) = put("event", event)

        @JvmStatic
        fun setUser(user: Any?) = put("user", user)
    }
}
