package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the broadcasts an AppReloadFilter lets through and reloads its owner. */
abstract class BaseAppReloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onReloadTriggered()
    }

    open fun onReloadTriggered() {
    }
}
