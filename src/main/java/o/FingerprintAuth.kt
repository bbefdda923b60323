package o

import android.hardware.fingerprint.FingerprintManager

/** The two sides of the fingerprint key set-up: the set-up (FingerprintKeyManager) and the view that takes its cipher. */
interface FingerprintAuth {
    interface AuthCallback

    interface AuthResult {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
    }
}
