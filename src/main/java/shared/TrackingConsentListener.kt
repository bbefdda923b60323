package shared

import com.datadog.android.privacy.TrackingConsent

/**
 * Listener for [TrackingConsent] changes.
 */
interface TrackingConsentListener {
    /**
     * @param previous the previously given [TrackingConsent].
     * @param current the newly given [TrackingConsent].
     */
    fun onConsentChanged(
        previous: TrackingConsent,
        current: TrackingConsent
    )
}
