package com.prirero.android.fragments.sync.data

/** One step of an event's sync, as the sync view model posts it to the sync screen. */
open class SyncEvent(val type: SyncEventType)
