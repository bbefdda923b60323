package o

import com.datadog.android.privacy.TrackingConsent
import shared.TrackingConsentListener

/**
 * Holds the tracking consent: reads it, updates it, takes a listener for its changes and clears
 * them.
 */
interface ConsentCallback {
    fun getTrackingConsent(): TrackingConsent

    fun updateConsent(consent: TrackingConsent)

    fun onConsentChanged(listener: TrackingConsentListener)

    fun clearConsent()
}
