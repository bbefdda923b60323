package com.prirero.android.api

/** The kinds of documents (fp_type) that the event node's scripts return. */
object PrireRoApi {
    enum class FpType(val value: String) {
        LocalNotification("local_notification");

        /** The key under which an event handler's entry nests its documents of this kind. */
        val eventHandler: String get() = value
    }
}
