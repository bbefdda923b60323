/*
 * Declares a view–presenter pair built on the activation contract. The view exposes footer labels,
 * image and label toggles, scan-icon visibility, a dialog, and intent builders that take an
 * optional footer. The presenter receives load, lifecycle and custom-action calls.
 */
package o

import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo

interface AboutContract {
    interface View : ActivationContract.View {
        fun setLeftFooterLabel(text: String)
        fun setCenterFooterLabel(text: String)
        fun setRightFooterLabel(text: String)

        fun showDefaultAppImage()
        fun showUniversalAppImage()

        fun showUniversalAppLabel()
        fun hideUniversalAppLabel()

        fun setUniversalAppLabel(label: String)

        fun showFossLibraryLabel()
        fun hideFossLibraryLabel()

        fun createMailIntent(footer: ActivationInfo.Footer?)
        fun createCustomTabsIntent(footer: ActivationInfo.Footer?)

        fun showOpenSourceDialog()

        fun themeUniversalAppImageBackgroundColor()
        fun showScanIcon()
        fun hideScanIcon()
    }

    interface Presenter : ActivationContract.Presenter {
        fun load()
        /**
         * Redeclared as an override, so onStart is inherited from ActivationContract.Presenter and
         * this line adds no new member.
         */
        override fun onStart()
        fun onStop()
        fun onCustomActionResult()
        fun onDestroy()
    }

    fun mediaFormat(): MediaFormat

}
