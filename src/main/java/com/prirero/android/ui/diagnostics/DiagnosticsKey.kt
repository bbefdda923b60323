package com.prirero.android.ui.diagnostics

/** The rows of the diagnostics screen that the user can act on. */
enum class DiagnosticsKey {
    ReloadNotifications,
    CreateDeviceStatusDoc,
    EnableDebugging,
    DisableAppLock,
    AppSettings
}
