package com.prirero.android.ui.diagnostics

/** The screens the diagnostics screen opens. */
enum class Destination {
    Settings
}
