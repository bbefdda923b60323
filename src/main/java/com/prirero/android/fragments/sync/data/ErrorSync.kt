package com.prirero.android.fragments.sync.data

/** The sync failed: the error code and text key the dialog shows, and whether activation had succeeded. */
data class ErrorSync(
    val uiErrorCode: Int,
    val i18nKey: String,
    val isActivationSuccessful: Boolean
) : SyncEvent(SyncEventType.ERROR)
