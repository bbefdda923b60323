package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the broadcasts an AppReloadFilter lets through and reloads its owner. A broadcast that
 * carries a notice's data (an InAppNotificationIntent) goes to onNotificationData, keyed by the
 * notice's name; by default every broadcast ends in onReloadTriggered, then onNotify.
 */
abstract class BaseAppReloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val data = intent.getSerializableExtra("data") as? HashMap<String, Any>
        val name = intent.action
        if (data != null && name != null) {
            onNotificationData(hashMapOf(name to arrayListOf(data)))
        } else {
            onReloadTriggered()
        }
    }

    open fun onReloadTriggered() {
        onNotify()
    }

    open fun onNotify() {
    }

    /** The notices received, by name, each with the data of its broadcasts. */
    open fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
        onReloadTriggered()
    }

    /** The documents that changed, one map each. */
    open fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        onReloadTriggered()
    }
}
