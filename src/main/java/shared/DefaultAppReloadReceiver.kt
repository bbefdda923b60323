package shared

import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * A reload receiver that hands each changed document, and each notice's data with the notice's
 * name, on one at a time; by default each one reloads the owner.
 */
abstract class DefaultAppReloadReceiver : BaseAppReloadReceiver() {

    open fun onDocumentChanged(changedDoc: HashMap<String, Any>) = onReloadTriggered()

    open fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) = onReloadTriggered()

    override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        changedDocs.forEach { onDocumentChanged(it) }
    }

    override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
        notificationsData?.forEach { (type, notices) -> notices.forEach { onNotificationData(type, it) } }
    }
}
