package common

import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.ApiClient
import o.ClassResolver

/**
 * Runs server app scripts on the open event's node through its client, and gives back the script's
 * answer (`{"result": …, "events": […]}`). A script's URL comes from the event's hidden URL builder
 * (`write(nodeUrl, eid, path)`), as the push handler reaches it.
 */
class AppRepository(private val client: ApiClient) {

    val currentEvent: PrireRoEvent?
        get() = if (client.hasEvent()) client.event else null

    suspend fun executeAppScript(path: String, params: Map<String, Any?>): Map<String, Any?> {
        val event = client.event
        val url = try {
            (ClassResolver.loadClass(54844.toChar(), 32, 0) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid, path) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        return post(url, params)
    }

    suspend fun executeAppScript(info: AppScriptInfo): Map<String, Any?> =
        executeAppScript(info.path, info.params ?: emptyMap())

    suspend fun executeAppEventAppScripts(url: String): Map<String, Any?> = post(url, emptyMap())

    private suspend fun post(url: String, params: Map<String, Any?>): Map<String, Any?> {
        val text = client.request("POST", url, params)
        return if (text.isBlank()) emptyMap() else ApiClient.objectMapper().readValue(text, jacksonTypeRef<Map<String, Any?>>())
    }
}
