package com.prirero.android.modules.qrscanner

/** A tab of the scanner screen, with the translation key of its title. */
enum class ScannerScreen(val title: String) {
    QR("scanner_nav.tab_qr"),
    Scan("scanner_nav.tab_scan")
}
