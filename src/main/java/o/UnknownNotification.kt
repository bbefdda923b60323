/*
 * Handles push notifications of unrecognized type by logging the bundle's string form, captured
 * once at construction.
 */
package o

import android.os.Bundle

class UnknownNotification private constructor(notificationBundle: Bundle, private val notification: String) : PushNotification() {

    constructor(notificationBundle: Bundle) : this(notificationBundle, notificationBundle.toString())

    override fun handle() {
        AppLog.log("Unknown notification type. GCM data: $notification")
    }
}
