/*
 * Implements ConsentCallback so that tracking consent always reads as granted. It also holds two
 * static helpers: a composable that builds a player view in zoom resize mode, and a check that
 * reads the image zoom flag from the repository's UI service.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.datadog.android.privacy.TrackingConsent
import common.Repository
import shared.TrackingConsentListener

object GrantedConsentProvider : ConsentCallback {

    override fun getTrackingConsent(): TrackingConsent {
        return TrackingConsent.GRANTED
    }

    // Consent is always granted, so updates and listeners are ignored.
    override fun updateConsent(consent: TrackingConsent) {}

    override fun onConsentChanged(listener: TrackingConsentListener) {

    }

    override fun clearConsent() {

    }

    @JvmStatic
    @Composable
    fun rememberZoomableView(mediaUrl: String): PlayerWrapperView {
        val context = LocalContext.current

        // Keyed on mediaUrl, so the same view is reused across recompositions and rebuilt only
        // when the URL changes.
        return remember(mediaUrl) {
            PlayerWrapperView(context).apply {
                setResizeModeToZoom()
            }
        }
    }

    @JvmStatic
    fun isZoomConfigured(): Boolean {

        // Throws if no repository instance exists, so setup must run before this is called.
        val instance = Repository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        val uiService: UIService = instance.uiService
        return uiService.isImageZoom

    }
}
