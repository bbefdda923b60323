/*
 * Immutable state of the QR scanner screen. It holds a title, the QR code text, an avatar URL, a
 * list of screens, the bottom sheet visibility and a scanning flag.
 */
package o

import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerScreen

data class ScannerViewState private constructor(val scanning: Boolean,
                            val title: String?,
                            val qrCode: String?,
                            val qrAvatarUrl: String?,
                            val screens: List<ScannerScreen>,
                            val bottomSheetVisibility: BottomSheetVisibility) {
    /**
     * Code outside the class cannot set scanning through a constructor, because this one always
     * sets it to false.
     */
    constructor(title: String?,
                qrCode: String?,
                qrAvatarUrl: String?,
                screens: List<ScannerScreen>,
                bottomSheetVisibility: BottomSheetVisibility) : this(
            false,
            title,
            qrCode,
            qrAvatarUrl,
            screens,
            bottomSheetVisibility)
}
