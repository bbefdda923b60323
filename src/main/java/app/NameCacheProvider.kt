/*
 * Keeps one shared NameCache, built from the first NameCacheSource passed to getInstance, and
 * nests interfaces for float animation, change callbacks and a fingerprint prompt. Later calls
 * return the same instance and ignore their source argument.
 */
package app

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

class NameCacheProvider private constructor() {
    interface FloatAnimation {
        suspend fun animate(source: AnimateValueSource, value: Float): Float

        interface Callback {
            fun onChanged()
        }

        interface Prompt {
            fun getParentView(): Fragment

            fun hide()

            fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        }
    }

    companion object {
        private var instance: NameCache? = null

        // Lazily creates the shared instance on first request
        @JvmStatic
        fun getInstance(source: NameCacheSource): NameCache {
            // Locking on the class object lets only one of several concurrent callers create the
            // instance.
            synchronized(NameCacheProvider::class.java) {
                if (instance == null) {
                    instance = NameCacheImpl(source)
                }
                return instance!!
            }
        }
    }
}
