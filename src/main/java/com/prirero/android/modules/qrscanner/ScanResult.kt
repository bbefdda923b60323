package com.prirero.android.modules.qrscanner

import com.prirero.android.cardblock.data.CardBlockInfo
import java.io.Serializable

/**
 * What a scan opens in the bottom sheet: a header card, and the nav to show under it (if any).
 * Without a nav the sheet can't be hidden; isDismissable shows its close button.
 */
data class ScanResult(
    val headerCardBlock: CardBlockInfo,
    val nav: HashMap<String, Any>? = null,
    val isDismissable: Boolean = true
) : Serializable
