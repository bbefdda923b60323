package com.prirero.android.appreload.intents

import android.content.Intent

/**
 * An in-app notice as a local broadcast: its action is the notice's name, which the screens and
 * blocks that reload on it ("reload_on.in_app_notices") match, and it carries the notice's data.
 */
class InAppNotificationIntent(name: String, data: Map<*, *>?) : Intent(name) {
    init {
        if (data != null) putExtra("data", HashMap(data))
    }
}
