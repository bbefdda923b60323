/*
 * Groups the contracts for an activation login screen: a view that switches between the account
 * login and email fragments, a presenter that drives those switches, and a start callback. It also
 * declares a per-camera, per-quality check and a lookup for a CamcorderProfile.
 */
package shared

import android.media.CamcorderProfile
import android.os.Bundle
import o.ActivationContract

interface CameraProfiles {
    interface ActivationLoginView : ActivationContract.View {
        fun showActivationAccountLoginFragment()
        fun showActivationEmailFragment(params: Bundle)
        fun displayLoginManuallyText(orCaptureAnImage: String)
    }
    interface ActivationLoginPresenter : ActivationContract.Presenter {
        fun showTexts()
        fun showEmailFragment()
        fun showAccountLoginFragment()
    }
    interface ActivationCallbacks : ActivationContract.Presenter {
        fun onActivationStarted()
    }

    fun isSupported(cameraId: Int, quality: Int): Boolean

    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile
}
