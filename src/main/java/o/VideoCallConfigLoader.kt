/*
 * Resolves a session id, fetches the join configuration and passes fragment arguments to onLoaded.
 * With no id given, it posts to create one and records it through an app script. It then posts a
 * join request and, on success, stores the embedded-url settings and both ids on the manager.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.videocall.VideoCallFragment

class VideoCallConfigLoader(
    private val controller: VideoCallManager,
    private val sessionId: String?,
    private val conversationId: String,
    private val onLoaded: (Bundle) -> Unit
) {
    suspend fun run() {
        val event = controller.callApi().event
        var sid = sessionId
        if (sid.isNullOrEmpty()) {
            val url = callDecoded(
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 54844).toChar(),
                ViewConfiguration.getScrollFriction().compareTo(0.0f) + 31,
                TextUtils.getOffsetAfter("", 0),
                "RemoteActionCompatParcelizer",
                event.nodeUrl, event.eid
            )
            val response = controller.callApi().post(url)
            if (response is NetworkResult.Success) {
                val data = response.data
                // A missing or non-string sessionId makes this cast throw.
                sid = data["sessionId"] as String
                controller.appScripts().executeAppScript(
                    "chats/add-session-id",
                    mapOf("session_id" to sid, "conversation_id" to conversationId)
                )
            }
        }
        // Returns when sid is still null, as when none was passed and creation failed.
        val sessionIdResolved = sid ?: return

        val joinUrl = callDecoded(
            (54844 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
            32 - Color.argb(0, 0, 0, 0),
            AudioTrack.getMaxVolume().compareTo(0.0f) - 1,
            "AudioAttributesImplApi26Parcelizer",
            event.nodeUrl, event.eid
        )
        // The same id goes under both keys.
        val response = controller.callApi().post(
            joinUrl,
            mapOf("sessionId" to sessionIdResolved, "videoCallId" to sessionIdResolved)
        )

        if (response is NetworkResult.Success) {
            val data = response.data
            // A missing or non-map config ends the load without calling onLoaded.
            val config = data["videoSessionConfig"] as? Map<String, Any?> ?: return
            // toString() gives the text "null" for a missing key instead of failing.
            val token = data["token"].toString()
            val apiKey = config["apiKey"].toString()
            val configSessionId = config["sessionId"].toString()

            // Only a real Boolean true enables embedding; a non-string url becomes null.
            controller.setEmbeddedEnabled(data["embedded_url_enabled"] as? Boolean ?: false)
            controller.setEmbeddedUrl(data["embedded_url"] as? String)

            val bundle = VideoCallFragment.createArguments(token, apiKey, configSessionId)
            controller.setConversationId(conversationId)
            controller.setSessionId(sessionIdResolved)
            onLoaded(bundle)
        }
    }

    // Builds the request path through a static method of a class resolved at runtime.
    private fun callDecoded(key: Char, length: Int, offset: Int, methodName: String, nodeUrl: String?, eid: String?): String {
        try {
            // The named static method takes nodeUrl and eid and returns the request path.
            val clazz = ClassResolver.resolve(key, length, offset) as Class<*>
            val method = clazz.getMethod(methodName, String::class.java, String::class.java)
            return method.invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Reflection wraps errors thrown by the invoked method, so the underlying cause is
            // rethrown when present.
            throw e.cause ?: e
        }
    }
}
