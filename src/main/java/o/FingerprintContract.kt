/*
 * Declares the fingerprint processing entry point and a view that takes a crypto object and shows
 * itself through a fragment manager.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager

interface FingerprintContract {
    fun process(request: FingerprintRequest, options: FingerprintOptions): Long

    interface Presenter

    interface View {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)

        fun show(fragmentManager: FragmentManager)
    }
}
