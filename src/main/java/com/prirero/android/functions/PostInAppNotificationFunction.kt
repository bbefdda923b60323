/*
 * Publishes an in-app notification through two channels at once: it emits a Notification into the
 * hub's notifications flow and sends a local broadcast carrying the same name and data. Parameters
 * are bound to InAppNotificationParams by their JSON property names.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import common.AppContextHolder
import common.AppHub
import o.Notification
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Add in-app notification.
 */
@Suppress("unused")
internal open class PostInAppNotificationFunction : UIPrireRoFunction() {
    open class InAppNotificationParams {
        @JsonProperty("name") var name: String? = null
        @JsonProperty("data") var notificationData: LinkedHashMap<String, Any?>? = null
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }

    override fun execute(fragment: Fragment) {
        val params = getParameters(InAppNotificationParams::class.java) ?: return
        // A missing name throws here, and nothing in execute catches it.
        val name = params.name!!
        val inAppNotificationData = params.notificationData

        AppHub.notificationHub().let {
            // The Boolean result of tryEmit is ignored. Null data becomes an empty map for the
            // flow, while the broadcast below still receives the raw null.
            it.notifications.tryEmit(Notification(name, inAppNotificationData ?: emptyMap()))

            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(
                InAppNotificationIntent(name, inAppNotificationData)
            )
        }
    }
}
