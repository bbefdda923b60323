package shared

/** What the scanner screen and its camera tell their ScannerViewModel. */
sealed class ScannerAction {
    data class PageSelected(val position: Int) : ScannerAction()
    object Expanded : ScannerAction()
    object Collapsed : ScannerAction()
    object Hidden : ScannerAction()
    data class CameraLoading(val loading: Boolean) : ScannerAction()
    data class CodeScanned(val code: String) : ScannerAction()
}
