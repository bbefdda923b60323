package com.prirero.android.helpers

/** The colour slots of a contrast mode; ContrastModeHelper.colorOf maps each to its colour. */
enum class ContrastModeColor {
    Primary,
    Foreground1,
    Foreground2,
    Background1,
    Background2,
    Background3,
    Background4,
    Background5
}
