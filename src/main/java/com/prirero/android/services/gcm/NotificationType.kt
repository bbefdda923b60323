package com.prirero.android.services.gcm

/**
 * The `notificationType` of a push's `json_content`: event removed, live app script, message,
 * in-app banner; [Undefined] marks content that could not be read.
 */
enum class NotificationType {
    LiveAppInt,
    LiveAppExtractContents,
    AdhocInt,
    InApp,
    Undefined
}
