package app

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

/** The app lock's fingerprint dialog (lock.app.fingerprint.FingerprintDialog) and its presenter, FingerprintPresenter. */
interface FingerprintContract {

    interface View : o.FingerprintAuth.AuthResult {
        override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)

        /** The unlock screen that opened the dialog. */
        fun getParentView(): Fragment?

        fun hide()
    }

    interface Presenter {
        fun onAuthenticated()
    }
}
