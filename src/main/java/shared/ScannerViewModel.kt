package shared

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import o.ScanState
import o.ScannerViewState

/**
 * The scanner screen's state: its tabs (the user's own QR code when the nav doc's data source maps
 * one, and the camera), the result sheet's visibility, the camera's loading and the scans' results.
 * The screen, its camera and its QR tab share this one model.
 */
class ScannerViewModel(handle: SavedStateHandle) : ViewModel() {

    private val navDoc: NavDoc? = handle.get<NavDoc>(NAV_DOC)

    private val viewState = MutableStateFlow(initialState(navDoc))
    private val scanState = MutableStateFlow(ScanState(loading = true))
    private val results = MutableSharedFlow<ScanResult>(extraBufferCapacity = 1)
    private val codes = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The camera's state; the overlay shows a progress while it loads. */
    val state: StateFlow<ScanState> = scanState.asStateFlow()

    /** The results the sheet shows (ScanResultCollector); nothing in the tree makes a ScanResult. */
    val scanResults: SharedFlow<ScanResult> = results.asSharedFlow()

    /** The codes the camera reads; the screen runs its doc's events with each one as "scan_text". */
    val scannedCodes: SharedFlow<String> = codes.asSharedFlow()

    val screens: Flow<ScreensInfo> = viewState.map {
        ScreensInfo(it.title, it.screens, it.bottomSheetVisibility == BottomSheetVisibility.EXPANDED, it.bottomSheetVisibility)
    }

    val qrStates: Flow<QrState> = viewState.map { QrState(it.qrCode, it.qrAvatarUrl) }

    fun dispatch(action: ScannerAction) {
        when (action) {
            is ScannerAction.PageSelected -> Unit
            ScannerAction.Expanded -> showSheet(BottomSheetVisibility.EXPANDED)
            ScannerAction.Collapsed -> showSheet(BottomSheetVisibility.COLLAPSED)
            ScannerAction.Hidden -> showSheet(BottomSheetVisibility.HIDDEN)
            is ScannerAction.CameraLoading -> scanState.value = ScanState(action.loading)
            is ScannerAction.CodeScanned -> codes.tryEmit(action.code)
        }
    }

    private fun showSheet(visibility: BottomSheetVisibility) {
        val current = viewState.value
        if (current.bottomSheetVisibility == visibility) return
        viewState.value = ScannerViewState(current.title, current.qrCode, current.qrAvatarUrl, current.screens, visibility)
    }

    /** The tab bar's content: its title, its tabs, whether the tabs hide (under the open sheet) and the sheet. */
    data class ScreensInfo(
        val title: String?,
        val screens: List<ScannerScreen>,
        val hideTabs: Boolean,
        val sheetState: BottomSheetVisibility
    )

    /** The user's own code and avatar, shown in the QR tab. */
    data class QrState(val qrCode: String?, val avatarUrl: String?)

    /** Reads the nav doc from the screen's arguments (createNavArguments). */
    class Factory(owner: SavedStateRegistryOwner, arguments: Bundle?) : AbstractSavedStateViewModelFactory(owner, arguments) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return ScannerViewModel(handle) as T
        }
    }

    private companion object {
        const val NAV_DOC = "nav_doc"

        fun initialState(navDoc: NavDoc?): ScannerViewState {
            val qrMapping = navDoc?.dataSource
            val qrCode = qrMapping?.getQRMapping("img")?.let { TemplateRenderer.render(it, RenderValues()) }
            val avatarUrl = qrMapping?.getQRMapping("avatar")?.let { TemplateRenderer.render(it, RenderValues()) }
            val screens = if (qrCode.isNullOrEmpty()) listOf(ScannerScreen.Scan) else listOf(ScannerScreen.Scan, ScannerScreen.QR)
            return ScannerViewState(navDoc?.title, qrCode, avatarUrl, screens, BottomSheetVisibility.HIDDEN)
        }
    }
}
