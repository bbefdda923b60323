package com.prirero.android.fragments.sync.data

/** One step of an event's sync, as the sync view model posts it to the sync screen. */
open class SyncEvent(val type: SyncEventType) {
    private var handled = false

    /** This step the first time it is asked for, then null (an observer re-attached later does not redo it). */
    fun getContentIfNotHandled(): SyncEvent? = if (handled) null else this.also { handled = true }
}
