package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

/** The event is loaded: its home nav doc, which the sync screen opens. */
data class LoadingCompleteSync(val navDoc: NavDoc) : SyncEvent(SyncEventType.EVENT_LOADING_COMPLETE)
