package com.prirero.android.fragments.conversation

import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that hands each changed document, and each notice's data with the notice's
 * name, on one at a time.
 */
abstract class FetchRequestLambda : BaseAppReloadReceiver() {

    abstract fun onDocumentChanged(changedDoc: HashMap<String, Any?>)

    abstract fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        changedDocs.forEach { onDocumentChanged(it as HashMap<String, Any?>) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
        notificationsData?.forEach { (type, notices) ->
            notices.forEach { onNotificationData(type, it as HashMap<String, Any?>) }
        }
    }
}
