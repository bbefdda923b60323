package common

import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import o.ApiClient
import o.ClassResolver
import o.DependencyContainer
import o.MultipartUploadRequest
import okhttp3.MultipartBody

/**
 * Runs server app scripts on the open event's node through its client, and gives back the script's
 * answer (`{"result": …, "events": […]}`). A script's URL comes from the event's hidden URL builder
 * (`write(nodeUrl, eid, path)`), as the push handler reaches it. Params with a feed post's media
 * (`_media_meta`) or a note's picked images (`image_data`) go to that URL as a multipart upload
 * (the script runner's parts); other params as a JSON body.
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

    /** Posts [params] to a script's [url] (multipart where they carry media to upload) and gives back its answer. */
    suspend fun post(url: String, params: Map<String, Any?>): Map<String, Any?> {
        val parts = when {
            params.containsKey("_media_meta") -> DependencyContainer.sequence.postFeedImageOrVideoMultipart(params)
            hasNoteImageToUpload(params) -> DependencyContainer.sequence.postNoteImagesMultipart(params)
            else -> null
        }
        if (parts != null) return upload(url, parts.first, parts.second)
        val text = client.request("POST", url, params)
        return if (text.isBlank()) emptyMap() else ApiClient.objectMapper().readValue(text, jacksonTypeRef<Map<String, Any?>>())
    }

    /** Sends a script's params part and media parts to its [url]; the upload's answer is a list holding the script's answer. */
    suspend fun upload(url: String, params: MultipartBody.Part, media: List<MultipartBody.Part>): Map<String, Any?> =
        when (val result = MultipartUploadRequest(client, url, params, media)) {
            is NetworkResult.Success -> result.data.firstOrNull() ?: emptyMap()
            is NetworkResult.Error -> throw result.exception
            NetworkResult.Loading -> emptyMap()
        }

    private fun hasNoteImageToUpload(params: Map<String, Any?>): Boolean =
        ((params["note"] as? Map<*, *>)?.get("rich_text_body") as? List<*>).orEmpty()
            .any { it is Map<*, *> && it["type"] == "image" && it["image_data"] != null }
}
