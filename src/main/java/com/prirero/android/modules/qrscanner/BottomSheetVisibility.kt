package com.prirero.android.modules.qrscanner

/** Where the scanner's result sheet stands; ScannerNavFragment maps it onto BottomSheetBehavior's states. */
enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED
}
